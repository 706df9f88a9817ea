/*
 * A decoration that sets only bottom offsets; top, left and right stay 0.
 */
package com.baijiayun.videoplayer.ui.playback.ppt;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space (px) below every row but the last.
 */
public class ListSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public ListSpacingDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With no adapter, every row gets the space, and so does a view whose position is
        // NO_POSITION (-1). With 5 items and a space of 8, rows 0 to 3 get 8 and row 4 gets 0.
        outRect.bottom = adapter != null && position == adapter.getItemCount() - 1 ? 0 : space;
    }
}
