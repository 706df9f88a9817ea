package com.baijiayun.liveuibase.widgets.toolbar;

/**
 * A stroke width picked in a toolbar window (px); marker strokes are drawn translucent.
 */
public class WidthSelectData {
    public final int width;
    public final boolean isMarker;

    public WidthSelectData(int width, boolean isMarker) {
        this.width = width;
        this.isMarker = isMarker;
    }
}
