package com.baijiayun.liveuibase.widgets.toolbar;

/**
 * A paint colour picked in a toolbar window.
 */
public class ColorSelectData {
    public final int color;

    public ColorSelectData(int color) {
        this.color = color;
    }
}
