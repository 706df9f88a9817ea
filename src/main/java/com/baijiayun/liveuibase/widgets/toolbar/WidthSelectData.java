/*
 * Holds one picked stroke width, already converted from dp to px.
 */
package com.baijiayun.liveuibase.widgets.toolbar;

/**
 * A stroke width (px) picked in a toolbar popup.
 */
public class WidthSelectData {
    public final int width;

    public WidthSelectData(int width) {
        this.width = width;
    }
}
