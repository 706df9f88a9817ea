/*
 * Adds one row of three size choices to the toolbar popup and reports the tapped level to
 * onChangeTextSize. The colour row comes from ToolbarPopupWindow each time the popup is shown.
 */
package com.baijiayun.liveuibase.widgets.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.drawable.StateListDrawableBuilder;

/**
 * Text tool popup: text size (levels 0 small, 1 medium, 2 large) and colour.
 */
public abstract class BaseDrawTextSettingWindow extends ToolbarPopupWindow {

    public BaseDrawTextSettingWindow(Context context) {
        super(context);
        LinearLayout sizes = addRow();
        for (int level = 0; level < 3; level++) {
            // Copied to a final local so each click lambda keeps its own level. The levels differ
            // only in corner radius: 4, 8 and 12 for levels 0, 1 and 2.
            final int l = level;
            addChoice(sizes, new StateListDrawableBuilder()
                    .normal(new DrawableBuilder().rectangle().solidColor(Color.LTGRAY).cornerRadius(4 + 4 * l).build())
                    .selected(new DrawableBuilder().rectangle().solidColor(0xFF1795FF).cornerRadius(4 + 4 * l).build())
                    .build(), v -> onChangeTextSize(l));
        }
    }

    public abstract void onChangeTextSize(int level);
}
