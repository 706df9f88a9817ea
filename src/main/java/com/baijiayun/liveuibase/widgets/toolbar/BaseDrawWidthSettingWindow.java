package com.baijiayun.liveuibase.widgets.toolbar;

import android.content.Context;

/**
 * The pen's picker: stroke widths (with marker widths when showMarker) and the colour.
 */
public abstract class BaseDrawWidthSettingWindow extends BaseToolbarSettingWindow {

    public BaseDrawWidthSettingWindow(boolean showMarker, Context context) {
        super(context);
        initWidths(showMarker);
    }
}
