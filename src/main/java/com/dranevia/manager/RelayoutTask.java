/*
 * Runnable that RelayoutRefreshLayout posts after each requestLayout. It forces an exact measure
 * and layout at the view's current width, height and position, so changes inside it are applied
 * without waiting for React Native to run a layout pass.
 */
package com.dranevia.manager;

import android.view.View;
import android.view.ViewGroup;

public class RelayoutTask implements Runnable{
    private final RelayoutRefreshLayout layout;

    public RelayoutTask(RelayoutRefreshLayout layout) {
        super();
        this.layout = layout;
    }
    @Override
    public void run() {
        // Measure and lay out again with the current bounds
        layout.measure(View.MeasureSpec.makeMeasureSpec(layout.getWidth(), View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(layout.getHeight(), View.MeasureSpec.EXACTLY));
        layout.layout(layout.getLeft(), layout.getTop(), layout.getRight(), layout.getBottom());
    }
}
