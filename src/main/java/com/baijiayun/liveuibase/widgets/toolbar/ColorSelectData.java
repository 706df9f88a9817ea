/*
 * Holds one picked colour as an ARGB int, as listed in ToolbarPopupWindow.COLORS.
 */
package com.baijiayun.liveuibase.widgets.toolbar;

/**
 * A colour picked in a toolbar popup.
 */
public class ColorSelectData {
    public final int color;

    public ColorSelectData(int color) {
        this.color = color;
    }
}
