/*
 * Checks the kit's windows, layers and screen helpers inside a real student LiveRoomActivity from
 * LiveRoomTest.enter, plus AnimationUtil on a plain view. TitleWindow and ComplexWindow fill in
 * only what their bases require, so the tests see the bases' own behavior: the title and close
 * wiring, the complex window's fragment container, and disposal when a layer leaves the view tree.
 * Fragment commits and animations run on the main looper, so the shadow looper is idled before
 * each assert that depends on them.
 */
package com.baijiayun.live;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baijiayun.live.ui.LiveRoomActivity;
import com.baijiayun.livebase.context.LPConstants.LPUserType;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.base.BaseComplexWindow;
import com.baijiayun.liveuibase.base.BaseLayer;
import com.baijiayun.liveuibase.base.BaseTitleWindow;
import com.baijiayun.liveuibase.utils.AnimationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * The kit's bases: windows and layers, the screen's fragment helpers,
 * AnimationUtil.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveKitBasesTest {

    private static LiveRoomActivity room() {
        return LiveRoomTest.enter(LPUserType.Student).get();
    }

    static class TitleWindow extends BaseTitleWindow {
        /**
         * Counts onCloseWindow calls, so the test can check that the close icon triggers it
         * exactly once.
         */
        int closed;

        TitleWindow(Context context) {
            super(context);
        }

        @Override
        public void onCreateContentView(Context context) {
        }

        @Override
        public void onCloseWindow() {
            closed++;
        }
    }

    static class ComplexWindow extends BaseComplexWindow {
        ComplexWindow(FragmentActivity context) {
            super(context, context.getSupportFragmentManager());
        }

        /**
         * These hooks are left empty; the test uses only the title and fragment container that the
         * base builds.
         */
        public void onCreateContainerView(Context context) {
        }

        public void setExitListener() {
        }

        public void initView() {
        }

        /**
         * The base shows this title in tv_complex_window_title.
         */
        public String getDefaultWindowTitle() {
            return "Files";
        }

        public boolean isShowRefreshBtn() {
            return false;
        }

        public boolean isShowBackBtn() {
            return true;
        }
    }

    @Test
    public void windowsInLayers() {
        LiveRoomActivity activity = room();
        BaseLayer layer = activity.findViewById(R.id.live_room_window_layer);
        TitleWindow title = new TitleWindow(activity);
        title.setTitle("Users");
        layer.addWindow(title);
        // A window added without layout params gets WRAP_CONTENT width.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, title.getView().getLayoutParams().width);
        assertEquals("Users", title.tvTitleName.getText().toString());
        title.ivTitleClose.performClick();
        assertEquals(1, title.closed);

        ComplexWindow complex = new ComplexWindow(activity);
        layer.addWindow(complex, new FrameLayout.LayoutParams(400, 400));
        assertEquals("Files", ((TextView) complex.getView().findViewById(R.id.tv_complex_window_title)).getText().toString());
        Fragment page = new Fragment();
        // showFragment places the fragment in complex_window_container; the commit is
        // asynchronous, hence the idle before the assert.
        complex.showFragment(page);
        shadowOf(getMainLooper()).idle();
        assertSame(page, activity.getSupportFragmentManager().findFragmentById(R.id.complex_window_container));

        Disposable held = Observable.never().subscribe();
        // Observable.never never terminates, so the subscription ends only if the layer disposes
        // it.
        layer.compositeDisposable.add(held);
        ((ViewGroup) layer.getParent()).removeView(layer);
        assertTrue(held.isDisposed());
        assertEquals(0, layer.compositeDisposable.size());
    }

    @Test
    public void screenFragmentHelpers() {
        LiveRoomActivity activity = room();
        // The room activity requests portrait orientation.
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        FrameLayout box = new FrameLayout(activity);
        // A generated id gives the fragment manager a unique container to look up.
        box.setId(View.generateViewId());
        ((ViewGroup) activity.findViewById(R.id.live_room_window_layer)).addView(box);
        Fragment first = new Fragment();
        Fragment second = new Fragment();
        // true adds the transaction to the back stack, as the count of 1 confirms.
        activity.addFragment(box.getId(), first, true, "first");
        shadowOf(getMainLooper()).idle();
        assertSame(first, activity.findFragment(box.getId()));
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        // switchFragment hides the current fragment and shows or adds the target in the same
        // container; switching back reverses which one is hidden.
        activity.switchFragment(first, second, box.getId());
        shadowOf(getMainLooper()).idle();
        assertTrue(first.isHidden());
        assertTrue(second.isAdded());
        activity.switchFragment(second, first, box.getId());
        shadowOf(getMainLooper()).idle();
        assertFalse(first.isHidden());
        assertTrue(second.isHidden());
        // After this, no fragment added here remains added.
        activity.removeAllFragment();
        shadowOf(getMainLooper()).idle();
        assertFalse(first.isAdded());
    }

    @Test
    public void animationUtilZoomsAndRestores() {
        View view = new View(Robolectric.buildActivity(Activity.class).setup().get());
        AnimationUtil.zoomIn(view);
        // 200 ms of looper time lets the zoom finish: zoomIn ends at scale 1.2 and translationZ 1,
        // and zoomOut returns them to 1 and 0.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals(1.2f, view.getScaleX(), 0.001f);
        assertEquals(1f, view.getTranslationZ(), 0.001f);
        AnimationUtil.zoomOut(view);
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals(1f, view.getScaleY(), 0.001f);
        assertEquals(0f, view.getTranslationZ(), 0.001f);
    }
}
