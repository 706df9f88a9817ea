/*
 * Lets the user drag a frame layout around the screen with a finger, with its bounds kept inside
 * the cached screen size. On each press it records the raw touch position and builds new layout
 * params of the parent's params class at the current size. On each move it shifts its bounds by
 * the finger delta, clamps them, and writes the position back as top-left margins so a later
 * layout keeps it. A release after a large enough move is consumed, so a drag is not also treated
 * as a click. Calling configurationChanged after a rotation refreshes the clamp limits.
 */
package com.baijiayun.videoplayer.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.reflect.Constructor;

public class DragFrameLayout extends FrameLayout {

    private int lastX = 0;
    private int lastY = 0;
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    /**
     * In pixels; the largest single-move distance must exceed this for the release to be consumed.
     */
    private static final double DRAG_THRESHOLD = 2;

    /**
     * Largest distance of any one move event since the last press, not the total path length.
     */
    private double threshold = 0;

    private ViewGroup.LayoutParams lpFeedback;
    /**
     * When true, every touch is taken from the children and arrives in onTouchEvent, so the whole
     * layout drags.
     */
    private boolean isInterceptTouchEvent;
    private final Context context;

    public DragFrameLayout(Context context) {
        this(context, null);
    }

    public DragFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenParam(context);
        this.context = context;
    }

    /**
     * Full display size in pixels, used as the right and bottom limits when clamping in
     * ACTION_MOVE.
     */
    private void initScreenParam(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
    }

    public void configurationChanged() {
        initScreenParam(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isInterceptTouchEvent;
    }

    @SuppressWarnings("RedundantCast")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                // A drag ended by a cancel never reached the reset on release.
                threshold = 0;

                // Reflection creates the parent's own LayoutParams type through its (int width,
                // int height) constructor, fixing the size at the current width and height; any
                // failure, such as a missing constructor, is rethrown unchecked.
                Class lpClass = getLayoutParams().getClass();

                try {
                    Constructor constructor = lpClass.getConstructor(new Class[]{int.class, int.class});

                    lpFeedback = ((ViewGroup.LayoutParams) constructor.newInstance(new Object[]{getWidth(), getHeight()}));
                    // Pins top and start to the parent (id 0), so the margins set during a move
                    // count from the parent's top-left corner.
                    if (lpFeedback instanceof ConstraintLayout.LayoutParams) {
                        ((ConstraintLayout.LayoutParams) lpFeedback).topToTop = 0;
                        ((ConstraintLayout.LayoutParams) lpFeedback).startToStart = 0;

                    }
                } catch (Exception exp) {
                    throw new RuntimeException(exp);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;

                int left = getLeft() + dx;
                int top = getTop() + dy;
                int right = getRight() + dx;
                int bottom = getBottom() + dy;

                // Left is clamped before right, so a view wider than the screen ends up against
                // the right edge. Example: with width 100 and screen width 1080, a right of 1100
                // becomes 1080 and left becomes 980.
                if (left < 0) {
                    left = 0;
                    right = left + getWidth();
                }
                if (right > mScreenWidth) {
                    right = mScreenWidth;
                    left = right - getWidth();
                }
                if (top < 0) {
                    top = 0;
                    bottom = top + getHeight();
                }
                if (bottom > mScreenHeight) {
                    bottom = mScreenHeight;
                    top = bottom - getHeight();
                }
                // layout moves the view at once; the margins make the next layout pass keep that
                // position, and only MarginLayoutParams subclasses receive them.
                layout(left, top, right, bottom);
                if (lpFeedback instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) lpFeedback).setMargins(left, top, 0, 0);
                }
                setLayoutParams(lpFeedback);
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                // Example: dx 3 and dy 4 give 5, which is above the threshold of 2, so the release
                // will be consumed.
                threshold = Math.max(threshold, Math.sqrt(dx * dx + dy * dy));
                break;
            case MotionEvent.ACTION_UP:
                // consume the release after a real drag
                if (threshold > DRAG_THRESHOLD) {
                    threshold = 0;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setInterceptTouchEvent(boolean isInterceptTouchEvent) {
        this.isInterceptTouchEvent = isInterceptTouchEvent;
    }
}
