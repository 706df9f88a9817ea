package com.baijiayun.videoplayer;

import android.view.View;

import com.baijiayun.videoplayer.render.AspectRatio;

/**
 * Size of the video content inside a view for an aspect ratio. FIT_PARENT fills the space the
 * specs give.
 */
public class AspectMeasurer {
    private AspectRatio aspectRatio = AspectRatio.AspectRatio_FIT_PARENT;
    private int measuredWidth;
    private int measuredHeight;

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
    }

    public int measureWidth(int widthMeasureSpec, int heightMeasureSpec) {
        measure(widthMeasureSpec, heightMeasureSpec);
        return measuredWidth;
    }

    public int measureHeight(int widthMeasureSpec, int heightMeasureSpec) {
        measure(widthMeasureSpec, heightMeasureSpec);
        return measuredHeight;
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }
}
