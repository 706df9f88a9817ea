/*
 * Reserves a gap after each RecyclerView row by returning offsets from getItemOffsets. The gap is
 * a dp value set through setDividerHeight and turned into pixels with the display density, which
 * the constructor reads once. Nothing is drawn, so the gap shows whatever lies behind the list.
 */
package widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space between list rows: below each row (orientation 1, vertical) or after it (0, horizontal).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final float density;
    /**
     * Stays 0 until setDividerHeight is called, so rows get no gap by default.
     */
    private int dividerHeight;

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * The space in dp.
     */
    public DividerItemDecoration setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast truncates: at density 1.5, 3 dp gives 4 px (4.5 cut down) and 1 dp gives 1 px.
        int size = (int) (dividerHeight * density);
        // Any value other than VERTICAL takes the else branch and puts the gap on the right edge.
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }
}
