/*
 * Exercises the course player view the way JS drives it: a JsHost creates the view by name from
 * JSON props, sends commands to it and records every event sent back to JS as text lines that the
 * tests search. setUp stores a logged-in user, starts the main activity and resumes the host on
 * it, all of which happens before any view is created; show then adds the view at a fixed 1080x600
 * size. Playback progress, marquee timing and posted work move only when the main looper advances,
 * so idle or await stands between a command and the event it causes. The float-window tests follow
 * the view after JS drops it, both with and without overlay permission.
 */
package com.dranevia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MainLooper.await;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.baijiayun.livebase.models.LPHorseLamp;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.baijiayun.videoplayer.ui.KitServer;
import com.baijiayun.videoplayer.ui.component.BaseComponent;
import com.dranevia.MainActivity;
import com.dranevia.bean.user.UserInfoBean;
import com.dranevia.start.JsHost;
import com.dranevia.start.ShadowArguments;
import com.dranevia.start.ShadowReactActivityDelegate;
import com.nj.baijiayun.sdk_player.widget.NjVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import app.mask.JsonUtil;
import common.UserSession;
import okhttp3.mockwebserver.MockResponse;
import floatplay.FloatPlayerWindow;

/** The course player view as JS drives it: props, commands, events to JS, marquee and float window. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowArguments.class, ShadowReactActivityDelegate.class})
public class BjyVideoViewTest {

    // Bridge between the tests and the view manager; its log is where emitted events are looked
    // up.
    private JsHost host;
    private Activity activity;

    @Before
    public void setUp() {
        // The nickname tom is what the horse-lamp config and the marquee later put into the lamp
        // text.
        UserSession.getInstance().saveUserInfo(JsonUtil.getInstance().fromJson("{\"id\":5,\"nickname\":\"tom\"}", UserInfoBean.class));
        host = new JsHost(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.resume(activity);
    }

    // Measures and lays out the view at exactly 1080x600, so that size-dependent parts such as the
    // marquee have real bounds.
    private NjVideoView show(String props) throws Exception {
        NjVideoView view = (NjVideoView) host.createView("BjyVideoView", activity, props);
        activity.addContentView(view, new ViewGroup.LayoutParams(1080, 600));
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 600);
        return view;
    }

    // Builds a playable item directly, without the server; a duration of 20 shows up as
    // duration=20.0 in progress events.
    private static VideoItem video(int duration, LPHorseLamp lamp) {
        VideoItem item = new VideoItem();
        item.duration = duration;
        item.horseLamp = lamp;
        return item;
    }

    // Advances the main looper's clock and runs every task due within that many seconds; zero runs
    // only what is due now.
    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    // An exact substring match against the host's output, so a line must match key order and
    // number format.
    private boolean logged(String line) {
        return host.log.contains(line);
    }

    @Test
    public void propsHideTheIconsAndCommandsDriveThePlayerWithEventsToJs() throws Exception {
        // hideBackIcon hides the back icon; with playType 4 the full-screen icon is hidden as
        // well, although no prop names it.
        NjVideoView view = show("{\"hideBackIcon\":true,\"playType\":4,\"courseId\":7}");
        assertTrue(view.isBackIconHidden());
        assertTrue(view.isFullScreenIconHidden());
        IBJYVideoPlayer player = view.getPlayer();

        // the video comes by id from the playback server; a server error is the player's error
        KitServer kit = new KitServer(activity);
        // The first video lookup gets this error body, so the first setup fails and the repeated
        // one succeeds with a duration of 20.
        kit.server.enqueue(new MockResponse().setBody("{\"code\":1,\"msg\":\"no video\",\"data\":null}"));
        kit.reply("{\"duration\":20}");
        host.command("BjyVideoView", view, "setupOnlineVideoWithId", "[\"123\",\"tok\"]");
        // Status 1 is emitted during the command; the failure status -1 comes only after the
        // server answer is handled, so it is awaited.
        assertTrue(logged("event RCTDeviceEventEmitter.emit [key_player_status_change, {playStatus=1.0}]"));
        assertTrue(await(() -> logged("event RCTDeviceEventEmitter.emit [key_player_status_change, {playStatus=-1.0}]")));
        host.command("BjyVideoView", view, "setupOnlineVideoWithId", "[\"123\",\"tok\"]");
        assertTrue(await(() -> logged("event RCTDeviceEventEmitter.emit [key_player_status_change, {playStatus=2.0}]")));
        // The first recorded request body carries the video id as vid=123.
        assertTrue(kit.server.takeRequest().getBody().readUtf8().contains("vid=123"));
        kit.close();
        // startPlay emits status 3, and one second of looper time yields a progress event at
        // currentTime 1 of 20, accepted in either key order.
        host.command("BjyVideoView", view, "startPlay", "[]");
        assertTrue(logged("event RCTDeviceEventEmitter.emit [key_player_status_change, {playStatus=3.0}]"));
        idle(1);
        assertTrue(logged("event RCTDeviceEventEmitter.emit [key_player_progress_change, {duration=20.0, currentTime=1.0}]")
                || logged("event RCTDeviceEventEmitter.emit [key_player_progress_change, {currentTime=1.0, duration=20.0}]"));

        // The position string is truncated to whole seconds: 12.9 seeks to 12.
        host.command("BjyVideoView", view, "seekTo", "[\"12.9\"]");
        assertEquals(12, player.getCurrentPosition());
        host.command("BjyVideoView", view, "pausePlay", "[]");
        assertTrue(logged("event RCTDeviceEventEmitter.emit [key_player_status_change, {playStatus=4.0}]"));

        // Seeking to 19 of 20 and playing for one second reaches the end, which is sent to view
        // tag 1 as onPlayEnd; the full log is the failure message.
        host.command("BjyVideoView", view, "seekTo", "[\"19\"]");
        host.command("BjyVideoView", view, "startPlay", "[]");
        idle(1);
        assertTrue(host.log.toString(), logged("event RCTEventEmitter.receiveEvent [1, onPlayEnd, {}]"));

        // Full horizontal mode shows the back icon and title and tells JS the screen is landscape;
        // onScreenChange then sets the activity's orientation, and true also sets the fullscreen
        // window flag.
        host.command("BjyVideoView", view, "setupFullHorizonPlayScreen", "[]");
        assertFalse(view.isBackIconAndTitleHidden());
        assertTrue(logged("event RCTDeviceEventEmitter.emit [key_landscape_screen, {isLandScape=true}]"));
        host.command("BjyVideoView", view, "onScreenChange", "[true]");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        host.command("BjyVideoView", view, "setupHalfVerticalPlayScreen", "[]");
        host.command("BjyVideoView", view, "onScreenChange", "[false]");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // Destroying the player reports status 0.
        host.command("BjyVideoView", view, "destroyPlay", "[]");
        assertTrue(logged("event RCTDeviceEventEmitter.emit [key_player_status_change, {playStatus=0.0}]"));
    }

    /** A controller the kit would add; its events reach the view's listener. */
    static class Controller extends BaseComponent {
        Controller(android.content.Context context) {
            super(context);
        }

        @Override
        public View onCreateComponentView(android.content.Context context) {
            return new View(context);
        }

        @Override
        public void setKey() {
            // The same key the component is added under, which marks it as the view's controller.
            key = "controller_component";
        }

        /**
         * Exposes the component's event channel, so a test can raise an event for the view's
         * listener.
         */
        void send(int code, Bundle bundle) {
            notifyComponentEvent(code, bundle);
        }
    }

    // Event -80006 makes the view request landscape and send onToggleScreen to JS; event -80033
    // with bool_data true is reported as locked=true.
    @Test
    public void playerUiEventsToggleTheScreenAndReportTheLockAndNoDefaultUiRemovesTheController() throws Exception {
        NjVideoView view = show("{}");
        Controller controller = new Controller(activity);
        view.addComponent("controller_component", controller);
        controller.send(-80006, new Bundle());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue(logged("event RCTEventEmitter.receiveEvent [1, onToggleScreen, {}]"));
        Bundle lock = new Bundle();
        lock.putBoolean("bool_data", true);
        controller.send(-80033, lock);
        assertTrue(logged("event RCTDeviceEventEmitter.emit [key_player_lock_screen, {locked=true}]"));

        ((BjyVideoView) host.manager("BjyVideoView")).needDefaultUi(view, false);
        assertNull(controller.getView().getParent());
    }

    // checkHorseLampConfig rejects type 0 and accepts type 2, which also replaces the lamp text
    // with the user's nickname.
    @Test
    public void marqueeTextFollowsTheLampType() throws Exception {
        BjyVideoView manager = (BjyVideoView) host.manager("BjyVideoView");
        LPHorseLamp none = new LPHorseLamp();
        none.value = "abc";
        none.type = 0;
        assertFalse(manager.checkHorseLampConfig(none, new VideoPlayerConfig("tom", "5")));
        LPHorseLamp name = new LPHorseLamp();
        name.value = "abc";
        name.type = 2;
        assertTrue(manager.checkHorseLampConfig(name, new VideoPlayerConfig("tom", "5")));
        assertEquals("tom", name.value);

        NjVideoView view = show("{}");
        LPHorseLamp lamp = new LPHorseLamp();
        lamp.value = "abc";
        lamp.type = 3;
        lamp.count = 1;
        lamp.displayMode = "blink";
        lamp.displayBlinkDuration = 5;
        // A type 3 blink lamp shown once puts a single text view in the marquee, whose text is the
        // lamp value joined to the nickname by a hyphen; one second of looper time lets it appear.
        view.getPlayer().setupOnlineVideoWithVideoItem(video(20, lamp));
        idle(1);
        ViewGroup marquee = view.getMarqueeLayout();
        assertEquals(1, marquee.getChildCount());
        assertEquals("abc-tom", ((TextView) marquee.getChildAt(0)).getText().toString());

        // a one-lane roll lamp on a view not laid out yet starts at the top
        NjVideoView unlaid = (NjVideoView) host.createView("BjyVideoView", activity, "{}");
        LPHorseLamp roll = new LPHorseLamp();
        roll.value = "abc";
        roll.type = 1;
        roll.count = 1;
        roll.displayMode = "roll";
        roll.displayRollDuration = 5;
        unlaid.getPlayer().setupOnlineVideoWithVideoItem(video(20, roll));
        View text = unlaid.getMarqueeLayout().getChildAt(0);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) text.getLayoutParams()).topMargin);
    }

    // The screen-off broadcast pauses a playing player; idle(0) runs the queued receiver without
    // moving the clock.
    @Test
    public void screenOffPausesThePlayer() throws Exception {
        NjVideoView view = show("{}");
        view.getPlayer().setupOnlineVideoWithVideoItem(video(20, null));
        view.getPlayer().play();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        assertFalse(view.getPlayer().isPlaying());
    }

    // Overlays are allowed here. Switching to simple float mode pauses the player, and only when
    // JS drops the view does the float window open and playback resume in it.
    @Test
    public void floatPlayOpensAWindowWhenTheViewIsDroppedAndItsCloseTellsJs() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        NjVideoView view = show("{}");
        IBJYVideoPlayer player = view.getPlayer();
        player.setupOnlineVideoWithVideoItem(video(20, null));
        host.command("BjyVideoView", view, "startPlay", "[]");
        host.command("BjyVideoView", view, "setupSimpleFloatPlayScreen", "[]");
        assertFalse(player.isPlaying());
        host.manager("BjyVideoView").onDropViewInstance(view);
        assertNotNull(FloatPlayerWindow.getInstance());
        assertTrue(player.isPlaying());

        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WINDOW_SERVICE);
        // The window manager shadow lists the views added to it; the last one is the float window,
        // and its second child is the button that closes it.
        java.util.List<View> windows = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews();
        View window = windows.get(windows.size() - 1);
        ((ViewGroup) window).getChildAt(1).performClick();
        // Closing clears the window singleton, stops playback and tells JS through
        // key_player_close_window.
        assertNull(FloatPlayerWindow.getInstance());
        assertFalse(player.isPlaying());
        assertTrue(logged("event RCTDeviceEventEmitter.emit [key_player_close_window, {}]"));
    }
    @Test
    public void floatPlayWithoutOverlayPermissionAsksAndDecliningLetsThePlayerGo() throws Exception {
        // Without overlay permission, dropping the view shows a confirm dialog asking for it;
        // cancelling dismisses the dialog, opens no window and leaves the screen receiver
        // unregistered.
        ShadowSettings.setCanDrawOverlays(false);
        NjVideoView view = show("{}");
        view.getPlayer().setupOnlineVideoWithVideoItem(video(20, null));
        host.command("BjyVideoView", view, "setupSimpleFloatPlayScreen", "[]");
        host.manager("BjyVideoView").onDropViewInstance(view);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("开启浮窗播放功能，需要您授权悬浮窗权限。",
                ((TextView) dialog.findViewById(com.dranevia.R.id.confirm_dialog_message)).getText().toString());
        dialog.findViewById(com.dranevia.R.id.confirm_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(FloatPlayerWindow.getInstance());
        assertFalse(com.dranevia.service.ScreenStatusReceiver.registered);
    }
}
