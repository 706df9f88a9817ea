/*
 * Adds one width row to the toolbar popup, taking the wider marker widths when showMarker is true,
 * and passes each tapped width to onChangeWidth.
 */
package com.baijiayun.liveuibase.widgets.toolbar;

import android.content.Context;

/**
 * Pen (or, with showMarker, highlighter) popup: stroke width and colour.
 */
public abstract class BaseDrawWidthSettingWindow extends ToolbarPopupWindow {
    private static final int[] PEN_WIDTHS_DP = {2, 4, 6, 8};
    private static final int[] MARKER_WIDTHS_DP = {8, 12, 16, 20};

    public BaseDrawWidthSettingWindow(boolean showMarker, Context context) {
        super(context);
        addWidthRow(showMarker ? MARKER_WIDTHS_DP : PEN_WIDTHS_DP, this::onChangeWidth);
    }

    public abstract void onChangeWidth(WidthSelectData widthSelectData);
}
