/*
 * Callbacks named after GestureDetector's, plus onEndGesture. Any implementor must provide all
 * five.
 */
package com.baijiayun.videoplayer.ui.listener;

import android.view.MotionEvent;

/**
 * Gestures on the player that the container hands to the components that implement this.
 */
public interface OnTouchGestureListener {
    void onSingleTapUp(MotionEvent e);

    void onDoubleTap(MotionEvent e);

    void onDown(MotionEvent e);

    void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    void onEndGesture();
}
