/*
 * Robolectric tests of two playback widgets: the gift view's scale-in animation and its hiding
 * when detached, and the frame that follows a finger but stays inside the screen. Each test uses
 * the host activity built for its own test instance.
 */
package com.baijiayun.videoplayer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baijiayun.videoplayer.ui.widget.CustomerGiftView;
import com.baijiayun.videoplayer.ui.widget.DragFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The gift award animation (on a detached view: attached, Robolectric leaves its animators at their
 * first frame) and the draggable frame.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackWidgetsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh activity that has been
     * created, started and resumed.
     */
    private final KitHostActivity activity = Robolectric.buildActivity(KitHostActivity.class).setup().get();

    @Test
    public void giftViewGrowsInAndHidesWhenDetached() {
        CustomerGiftView gift = new CustomerGiftView(activity);
        gift.setImageResource(R.drawable.bjy_ic_sign_in);
        gift.startAnim();
        // Right after startAnim the scale is 0; 400 ms of simulated main-looper time is enough for
        // the animators to reach 1 on both axes.
        assertEquals(0f, gift.getScaleX(), 0.01f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1f, gift.getScaleX(), 0.01f);
        assertEquals(1f, gift.getScaleY(), 0.01f);
        // Putting the view on screen and then replacing the content view detaches it, and the view
        // answers by setting itself GONE.
        activity.setContentView(gift);
        activity.setContentView(new View(activity));
        assertEquals(View.GONE, gift.getVisibility());
    }

    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now and there is no meta state, so the events carry no
        // elapsed time.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void dragFrameFollowsTheFingerInsideTheScreen() {
        ConstraintLayout parent = new ConstraintLayout(activity);
        DragFrameLayout frame = new DragFrameLayout(activity);
        parent.addView(frame, new ConstraintLayout.LayoutParams(100, 100));
        activity.setContentView(parent);
        shadowOf(Looper.getMainLooper()).idle();
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;

        frame.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
        // The move is a full screen width past the down point, so the left edge is clamped to
        // screenWidth - 100 to keep the 100-pixel frame on screen; the vertical move of 30 (80 -
        // 50) is kept unchanged.
        frame.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 50 + screenWidth, 80));
        assertEquals(screenWidth - 100, frame.getLeft());
        assertEquals(30, frame.getTop());
        // The new position is also written into the constraint margins, anchored to the parent's
        // top.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) frame.getLayoutParams();
        assertEquals(screenWidth - 100, params.leftMargin);
        assertEquals(30, params.topMargin);
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, params.topToTop);
        assertTrue(frame.onTouchEvent(touch(MotionEvent.ACTION_UP, 50 + screenWidth, 80)));
    }
}
