/*
 * Drives the app's routed screens under Robolectric: each test opens a path through ARouter as the
 * app would, catches the intent that navigation started, and builds and sets up the activity from
 * it. The book and native web pages are checked for the URL they load, their WebView settings,
 * cookies, title handling and back navigation through history. The network video page is checked
 * for its title, box size, keep-screen-on flag, lifecycle-driven player states and landscape
 * layout, and for its controller and error covers. Cover buttons are clicked and then the main
 * looper is idled, so that their posted work runs before any state is read.
 */
package com.dranevia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranevia.R;
import com.dranevia.base.BaseAppActivity;
import com.dranevia.video.cover.ControllerCover;
import com.dranevia.video.cover.ErrorCover;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import playersupport.ReceiverGroupFactory;

@RunWith(RobolectricTestRunner.class)
public class RoutedScreensTest {

    /**
     * The shared Robolectric application; navigation starts activities on it, so its shadow holds
     * the next started intent.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens a route as the app does, then starts the activity ARouter asked for. */
    private <T extends BaseAppActivity> ActivityController<T> open(String path, String... extras) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < extras.length; i += 2) {
            bundle.putString(extras[i], extras[i + 1]);
        }
        // Navigating with the application context records the start in the shadow instead of
        // launching anything, which lets the next line pick up the intent.
        ARouter.getInstance().build(path).with(bundle).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // setup() runs create, start and resume and makes the window visible, so each test sees a
        // fully shown screen.
        return Robolectric.buildActivity(RoutedScreensTest.<T>activityClass(intent), intent).setup();
    }

    /**
     * Resolves the activity class named by the routed intent's component. The unchecked cast lets
     * each caller pick the type it expects, and a missing class becomes an AssertionError, so the
     * test fails without declaring a checked exception.
     */
    @SuppressWarnings("unchecked")
    private static <T> Class<T> activityClass(Intent intent) {
        try {
            return (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Reads the title as shown in the base activity's title view, which is what route extras and
     * page titles are checked against.
     */
    private static String title(BaseAppActivity activity) {
        return activity.getTitleTextView().getText().toString();
    }

    /**
     * The book page gets its title, url, token and schoolId as route extras; the token, a fixed
     * device type, the push registration id and the school id must all end up as cookies for the
     * loaded URL.
     */
    @Test
    public void bookPageSetsCookiesLoadsUrlAndGoesBackThroughHistory() {
        BookWebViewActivity page = this.<BookWebViewActivity>open("/public/book_web_view",
                "title", "书", "url", "https://h/x", "token", "t", "schoolId", "9").get();
        assertEquals("书", title(page));
        assertEquals("https://h/x", shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(page.webView.getSettings().getJavaScriptEnabled());
        assertFalse(page.webView.getSettings().supportZoom());
        // Cookies are read back for the same URL the page loaded, and each check passes the whole
        // cookie string as its failure message.
        String cookies = CookieManager.getInstance().getCookie("https://h/x");
        assertTrue(cookies, cookies.contains("XM-Token=t"));
        assertTrue(cookies, cookies.contains("XM-DeviceType=ANDROID"));
        assertTrue(cookies, cookies.contains("XM-DeviceId=" + PushAgent.getInstance(app).getRegistrationId()));
        assertTrue(cookies, cookies.contains("XM-SchoolId=9"));

        // With history available, back steps back once in the WebView and keeps the page open;
        // with no history left, back finishes the activity.
        shadowOf(page.webView).setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowOf(page.webView).setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    /**
     * The native page takes its title from the loaded page: a real title replaces the shown one,
     * but about:blank is ignored, so the last real title stays.
     */
    @Test
    public void webPageLoadsUrlAndTakesThePageTitleButNotBlank() {
        NativeWebViewActivity page = this.<NativeWebViewActivity>open("/public/native_web_view",
                "url", "https://h/y").get();
        assertEquals("https://h/y", shadowOf(page.webView).getLastLoadedUrl());
        // Unlike the book page, this page allows zoom.
        assertTrue(page.webView.getSettings().supportZoom());
        WebChromeClient chrome = shadowOf(page.webView).getWebChromeClient();
        chrome.onReceivedTitle(page.webView, "T");
        assertEquals("T", title(page));
        chrome.onReceivedTitle(page.webView, "about:blank");
        assertEquals("T", title(page));
    }

    /**
     * The video route takes the URL and a name; the name becomes both the toolbar title and the
     * controller cover's top title.
     */
    @Test
    public void networkVideoOpensByRouteWithBoxLandscapeAndLifecycle() {
        ActivityController<VideoPlayActivity> controller = open("/public/video_network",
                "videoUrl", "http://h/v.mp4", "videoName", "V");
        VideoPlayActivity page = controller.get();
        assertEquals("V", title(page));
        assertEquals("V", ((ControllerCover) page.receiverGroup.getReceiver(ReceiverGroupFactory.KEY_CONTROLLER_COVER)).mTopTitle.getText().toString());
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        RelativeLayout.LayoutParams box = (RelativeLayout.LayoutParams) page.videoView.getLayoutParams();
        // The portrait box spans the screen less a margin on each side, at a 4:3 ratio: a
        // 1080-pixel screen with a margin of 30 gives 1020 wide and 765 high, the height using
        // integer division.
        int width = page.getResources().getDisplayMetrics().widthPixels - 2 * page.margin;
        assertEquals(width, box.width);
        assertEquals(width * 3 / 4, box.height);
        assertEquals(BaseVideoView.STATE_STARTED, page.videoView.getState());

        // Pausing and resuming the activity pauses and restarts playback.
        controller.pause();
        assertEquals(BaseVideoView.STATE_PAUSED, page.videoView.getState());
        controller.resume();
        assertEquals(BaseVideoView.STATE_STARTED, page.videoView.getState());

        // A copy of the current configuration with only the orientation changed is fed to the
        // activity's own handler, as a rotation would feed it.
        Configuration landscape = new Configuration(page.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        page.onConfigurationChanged(landscape);
        assertEquals(RelativeLayout.LayoutParams.MATCH_PARENT, page.videoView.getLayoutParams().width);
        assertEquals(View.GONE, page.findViewById(R.id.base_tool_bar).getVisibility());
        assertTrue(page.receiverGroup.getGroupValue().getBoolean("isLandscape"));
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Back in landscape requests portrait instead of finishing the page.
        page.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
        assertFalse(page.isFinishing());
    }

    @Test
    public void controllerCoverClicksReachTheHandlerOnceEach() {
        ActivityController<VideoPlayActivity> controller = open("/public/video_network", "videoUrl", "http://h/a/b.mp4?x=1");
        VideoPlayActivity page = controller.get();
        assertEquals("b.mp4", title(page));
        ControllerCover cover = (ControllerCover) page.receiverGroup.getReceiver(ReceiverGroupFactory.KEY_CONTROLLER_COVER);
        assertNotNull(cover.mBottomSeekBar);
        assertEquals(View.VISIBLE, cover.mTopContainer.getVisibility());

        // play/pause: the second click before the main thread runs again is dropped
        cover.mStateIcon.performClick();
        cover.mStateIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.userPaused);
        assertEquals(BaseVideoView.STATE_PAUSED, page.videoView.getState());
        // The pause is marked as the user's, so a later activity resume leaves the player paused
        // instead of restarting it.
        controller.pause().resume();
        assertEquals(BaseVideoView.STATE_PAUSED, page.videoView.getState());

        // Clicks are posted, so the looper is idled before each result is read; the switch button
        // asks for landscape and the back icon finishes the page.
        cover.mSwitchScreen.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
        cover.mBackIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());

        // Destroying the activity ends the player and unbinds the cover's views, so a second
        // unbind throws.
        controller.destroy();
        assertEquals(BaseVideoView.STATE_END, page.videoView.getState());
        assertThrows(IllegalStateException.class, () -> cover.unbinder.unbind());
    }

    /**
     * An empty URL fails at once: the error cover shows its error text and the player is stopped.
     */
    @Test
    public void errorCoverStopsThePlayerAndRetriesOnlyWithNetwork() {
        VideoPlayActivity page = this.<VideoPlayActivity>open("/public/video_network", "videoUrl", "").get();
        ErrorCover cover = (ErrorCover) page.receiverGroup.getReceiver(ReceiverGroupFactory.KEY_ERROR_COVER);
        assertEquals(View.VISIBLE, cover.getView().getVisibility());
        assertEquals(app.getString(R.string.cover_error_info), cover.mInfo.getText().toString());
        assertEquals(BaseVideoView.STATE_STOPPED, page.videoView.getState());
        List<Integer> events = new ArrayList<>();
        // Every player event code is recorded from here on, to tell whether a retry reached the
        // player.
        page.videoView.setOnPlayerEventListener((code, bundle) -> events.add(code));

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so that it can be restored after the offline case.
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        // With no active network, retry hides the error cover without touching the player, so no
        // event is recorded.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        cover.mRetry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());
        assertEquals(View.GONE, cover.getView().getVisibility());

        // With the network back, retry plays the empty URL again, which raises a player error and
        // shows the cover again.
        shadowOf(connectivity).setActiveNetworkInfo(connected);
        cover.mRetry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.contains(OnPlayerEventListener.PLAYER_EVENT_ON_ERROR));
        assertEquals(View.VISIBLE, cover.getView().getVisibility());
    }
}
