package com.baijiayun.liveuibase.widgets.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.drawable.StateListDrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;

/**
 * Pen (or, with showMarker, highlighter) popup: stroke width and colour.
 */
public abstract class BaseDrawWidthSettingWindow extends ToolbarPopupWindow {
    private static final int[] PEN_WIDTHS_DP = {2, 4, 6, 8};
    private static final int[] MARKER_WIDTHS_DP = {8, 12, 16, 20};

    public BaseDrawWidthSettingWindow(boolean showMarker, Context context) {
        super(context);
        LinearLayout widths = addRow();
        for (int dp : showMarker ? MARKER_WIDTHS_DP : PEN_WIDTHS_DP) {
            final int width = UtilsKt.getDp(dp);
            addChoice(widths, new StateListDrawableBuilder()
                    .normal(new DrawableBuilder().oval().solidColor(Color.LTGRAY).build())
                    .selected(new DrawableBuilder().oval().solidColor(0xFF1795FF).build())
                    .build(), v -> onChangeWidth(new WidthSelectData(width)));
        }
    }

    public abstract void onChangeWidth(WidthSelectData widthSelectData);
}
