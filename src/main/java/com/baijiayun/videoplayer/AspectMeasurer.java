/*
 * Keeps a width and height for video content, taken straight from the sizes in the measure specs;
 * the spec modes are ignored. measureWidth and measureHeight both delegate to measure, so all
 * three give the same result, which is read back through the getters.
 */
package com.baijiayun.videoplayer;

import android.view.View;

import com.baijiayun.videoplayer.render.AspectRatio;

/**
 * Size of the video content inside a view for an aspect ratio. FIT_PARENT fills the space the
 * specs give.
 */
public class AspectMeasurer {
    private int measuredWidth;
    private int measuredHeight;

    /**
     * Only FIT_PARENT is measured, so the ratio changes nothing.
     */
    public void setAspectRatio(AspectRatio aspectRatio) {
    }

    /**
     * Only the sizes count: with specs of EXACTLY 1080 and AT_MOST 600 the result is 1080 by 600.
     * Before any call, both getters return 0.
     */
    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
    }

    public void measureWidth(int widthMeasureSpec, int heightMeasureSpec) {
        measure(widthMeasureSpec, heightMeasureSpec);
    }

    public void measureHeight(int widthMeasureSpec, int heightMeasureSpec) {
        measure(widthMeasureSpec, heightMeasureSpec);
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }
}
