/*
 * Exposes a native video player to React Native as the BjyVideoView component. createViewInstance
 * builds an NjVideoView, attaches a player and its listeners, and keeps the view, the player and
 * the marquee layout in fields of this manager, so later marquee and float-window code acts on the
 * most recently created view. JavaScript drives playback through props and receiveCommand, and the
 * player reports back through direct view events and through global events sent by
 * ReactEventEmitter. Once the player is prepared, a horseLamp text is set up and drawn over the
 * video, either rolling right to left or jumping to random spots on a timer. Dropping the view can
 * hand the player to a floating window, if a float command came in earlier, and then stops the
 * marquee animations and timers.
 */
package com.dranevia.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.constant.VideoDefinition;
import com.baijiayun.livebase.models.LPHorseLamp;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.VideoPlayerFactory;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.render.AspectRatio;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.dranevia.bean.user.UserInfoBean;
import com.dranevia.service.ScreenStatusReceiver;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.nj.baijiayun.sdk_player.widget.NjVideoView;

import app.mask.DialogFactory;
import app.mask.DownloadHelper;
import common.PlaybackSettings;
import common.UserSession;
import app.player.ReactEventEmitter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import dialog.ConfirmDialog;

import widget.ViewHelper;

import floatplay.FloatPlayerWindow;

import event.PlayPauseEvent;

import util.StringChecks;

import app.activity.ActivityTracker;
import downloader.DownloadManager;

import log.Logger;

import callback.OpenFloatCallback;

import bus.AppEventBus;

import org.jetbrains.annotations.NotNull;

/**
 * One manager instance keeps the state of a single current view: createViewInstance overwrites
 * njVideoView, player, marqueeContainer and the config, and the commands, float window and marquee
 * methods read them.
 */
public class BjyVideoView extends ViewGroupManager<NjVideoView> {
    private ReactApplicationContext reactContext;
    private int courseId = 0;//课程ID
    /**
     * Set only by sendEventScreen. It decides which orientation a toggle from the video view asks
     * for, and whether the back key returns to portrait; onToggleScreen does not change it.
     */
    private boolean isLandScape = false;//是否为全屏播放
    /**
     * Set by the setupSimpleFloatPlayScreen command and read once in onDropViewInstance, which
     * clears it before it tries to open the floating window.
     */
    private boolean isFloatWindowPlay = false;//是否打开过浮窗功能
    /**
     * The current roll animators of the first and second lane, kept so that
     * cancelMarqueeTapeAnimation can stop them and remove their listeners.
     */
    private ObjectAnimator objectAnimator;
    private ObjectAnimator objectAnimatorDouble;
    /**
     * Fetched in createViewInstance before initListener runs. The listeners use it to send direct
     * events addressed by the view id.
     */
    private RCTEventEmitter mEventEmitter;

    /**
     * Each constant's string is both the event name given to receiveEvent and its registrationName
     * in getExportedCustomDirectEventTypeConstants.
     */
    public enum PlayerEvent {
        onPlayEnd("onPlayEnd"),
        onToggleScreen("onToggleScreen"),
        onPlayerStatusChange("onPlayerStatusChange");

        private final String mName;

        PlayerEvent(final String name) {
            mName = name;
        }

        @NonNull
        @Override
        public String toString() {
            return mName;
        }
    }

    public BjyVideoView(ReactApplicationContext context) {
        this.reactContext = context;
    }

    @ReactProp(name = "videoAspectRatio")
    public void videoAspectRatio(NjVideoView view, String videoAspectRatio) {
        //暂不处理
    }

    @ReactProp(name = "hideBackIcon")
    public void hideBackIcon(NjVideoView videoView, boolean hideBackIcon) {
        videoView.hideBackIcon(hideBackIcon);
    }

    //隐藏所有UI
    @ReactProp(name = "needDefaultUi")
    public void needDefaultUi(NjVideoView view, boolean needDefaultUi) {
        // With needDefaultUi false, the five named components are removed in order. Any exception
        // is logged, and every removal after the failing one is skipped.
        if (!needDefaultUi) {
            try {
                view.getComponentContainer().removeComponent("subtitle_menu_component");
                view.getComponentContainer().removeComponent("room_outline_component");
                view.getComponentContainer().removeComponent("menu_component");
                view.getComponentContainer().removeComponent("controller_component");
                view.getComponentContainer().removeComponent("gesture_component");
            } catch (Exception ex) {
                Logger.error(ex.getMessage());
            }
        }
    }

    @ReactProp(name = "playType")
    public void playType(NjVideoView view, int playType) {
        // Only playType 4 hides the full-screen icon. Other values leave the icon as it is; they
        // do not show it again.
        if (playType == 4 && view != null) {
            view.hideFullScreenIcon(true);
        }
    }

    //课程ID
    @ReactProp(name = "courseId")
    public void setCourseId(NjVideoView videoView, int courseId) {
        this.courseId = courseId;
    }

    /**
     * The view from the latest createViewInstance. Float-window handling and sendEventScreen use
     * this field, while receiveCommand uses the view it is passed.
     */
    private NjVideoView njVideoView;
    private IBJYVideoPlayer player;
    /**
     * Chosen by checkHorseLampConfig. startMarqueeTape returns at once while it is null.
     */
    private LPHorseLamp horseLamp;
    /**
     * Layout taken from the video view that holds the marquee text views. Its children are given
     * RelativeLayout.LayoutParams.
     */
    public ViewGroup marqueeContainer;
    /**
     * Captured when the roll observables are subscribed. Emitting into them schedules the next
     * pass of the matching lane after its delay.
     */
    public ObservableEmitter<Boolean> marqueeEmitter;
    public ObservableEmitter<Boolean> secondMarqueeEmitter;
    private Disposable disposeOfMarquee, disposeOfMarqueeDouble;
    private final Random random = new Random();
    /**
     * Blink-mode text views, kept so that a restart removes the old ones from marqueeContainer
     * before adding new ones.
     */
    private TextView textViewBlink, textViewBlinkDouble;
    /**
     * Built from the session user in createViewInstance. It supplies the user name and a horseLamp
     * that can override the player's.
     */
    private VideoPlayerConfig videoPlayerConfig;

    @Nullable
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // Maps each event name to {registrationName: name}, e.g. onPlayEnd -> {registrationName:
        // onPlayEnd}, so JavaScript can bind each event as a prop.
        MapBuilder.Builder builder = MapBuilder.builder();
        for (PlayerEvent event : PlayerEvent.values()) {
            builder.put(event.toString(), MapBuilder.of("registrationName", event.toString()));
        }
        return builder.build();
    }

    /**
     * Takes the player's horseLamp unless the config holds one with a non-empty value, and stores
     * the choice in the field even when false is returned. The chosen object is changed in place.
     */
    public boolean checkHorseLampConfig(LPHorseLamp sourceData, VideoPlayerConfig videoPlayerConfig) {
        horseLamp = sourceData;
        if (videoPlayerConfig.horseLamp != null && !TextUtils.isEmpty(videoPlayerConfig.horseLamp.value)) {
            horseLamp = videoPlayerConfig.horseLamp;
        }
        if (horseLamp == null) {
            return false;
        }

        // The value is rewritten by type. Type 0 clears it, 1 keeps it, 2 uses the user name, and
        // any other type appends the user name, e.g. value "abc", type 3 and user name "u" give
        // "abc-u".
        switch (horseLamp.type) {
            case 0:
                horseLamp.value = "";
                break;
            case 2:
                horseLamp.value = videoPlayerConfig.userName;
                break;
            case 1:
                break;
            default:
                horseLamp.value = horseLamp.value + "-" + videoPlayerConfig.userName;
                break;
        }

        // An empty result, for example after type 0, means no marquee. Otherwise missing text and
        // background colors get default values, and true is returned.
        if (TextUtils.isEmpty(horseLamp.value)) {
            return false;
        }
        if (TextUtils.isEmpty(horseLamp.color)) {
            horseLamp.color = "#000000";
        }
        if (TextUtils.isEmpty(horseLamp.backgroundColor)) {
            horseLamp.backgroundColor = "#090300";
        }

        return true;
    }

    /**
     * Preference order handed to the player builder, from 1080P down to audio only. It is a static
     * mutable list, so every instance shares it.
     */
    public static List<VideoDefinition> videoDefinition = new ArrayList<>();

    static {
        videoDefinition.add(VideoDefinition._1080P);
        videoDefinition.add(VideoDefinition._720P);
        videoDefinition.add(VideoDefinition.SHD);
        videoDefinition.add(VideoDefinition.HD);
        videoDefinition.add(VideoDefinition.SD);
        videoDefinition.add(VideoDefinition.Audio);
    }

    /**
     * Builds a player with looping, background audio and breakpoint resume turned off, attaches it
     * to the view and registers the component, progress, status and play/pause listeners. Looping
     * is done by hand in the progress listener, based on PlaybackSettings.
     */
    private void initListener(NjVideoView videoView) {
        IBJYVideoPlayer iPlayer = new VideoPlayerFactory.Builder()
                .setSupportLooping(false)       //视频循环播放
                .setSupportBackgroundAudio(false)
                .setSupportBreakPointPlay(false)
                .setContext(videoView.getContext())
                .setPreferredDefinitions(videoDefinition)
                .build();

        player = iPlayer;
        // The registrations below reach the player through videoView.getPlayer(), so they rely on
        // the player attached here.
        videoView.initPlayer(iPlayer);

        //监听视频尺寸发生改变
        videoView.setVideoSizeCallBack((videoWidth, videoHeight) -> {
            //尺寸变化时不做处理
        });

        videoView.setComponentEventListener((code, bundle) -> {
            // This code is treated as a toggle. The side requested is the opposite of isLandScape,
            // which only sendEventScreen updates.
            if (code == -80006) {
                //切换屏幕方向
                onToggleScreen(!isLandScape);

                //不论在横屏、竖屏，切换屏幕方向时都需要发送事件
                mEventEmitter.receiveEvent(videoView.getId(), PlayerEvent.onToggleScreen.toString(), Arguments.createMap());
            } else if (code == -80007) {
                //返回键
                if (isLandScape) {//横屏时切回竖屏
                    onToggleScreen(false);
                }
            } else if (code == -80033) {//锁屏功能
                // The lock state arrives under bool_data and goes to JavaScript as {locked} on
                // key_player_lock_screen.
                boolean lock = bundle.getBoolean("bool_data");
                WritableMap writableMap = Arguments.createMap();
                writableMap.putBoolean("locked", lock);
                ReactEventEmitter.sendEvent(reactContext, "key_player_lock_screen", writableMap);
            }
        });

        // Each tick sends {currentTime, duration}. When the position reaches the duration,
        // including a tick where both are 0, onPlayEnd is sent, and with looping on, playback
        // seeks to 0 and plays again.
        videoView.getPlayer().addOnPlayingTimeChangeListener((currentPosition, duration) -> {
            WritableMap writableMap = Arguments.createMap();
            writableMap.putInt("currentTime", currentPosition);
            writableMap.putInt("duration", duration);
            ReactEventEmitter.sendEvent(reactContext, "key_player_progress_change", writableMap);
            if (currentPosition >= duration) {
                mEventEmitter.receiveEvent(videoView.getId(), PlayerEvent.onPlayEnd.toString(), Arguments.createMap());
                // Reads the player from the view again; this local name hides the field.
                IBJYVideoPlayer player = videoView.getPlayer();
                if (player == null)
                    return;
                boolean isLooping = PlaybackSettings.getInstance().isLooping();
                if (isLooping) {//开启循环播放时，需要手动重新开始播放
                    player.seek(0);
                    player.play();
                }
            }
        });

        // On STATE_PREPARED the horseLamp is chosen and, if it is usable, the marquee starts.
        // Every status is then sent through playStatusMap, e.g. STATE_PAUSED goes out as 4.
        videoView.getPlayer().addOnPlayerStatusChangeListener(playerStatus -> {
            //视频加载完成，回调PlayerStatus.STATE_PREPARED时，开启走马灯
            if (playerStatus == PlayerStatus.STATE_PREPARED) {
                if (player != null && checkHorseLampConfig(player.getHorseLamp(), videoPlayerConfig)) {
                    startMarqueeTape();
                }
            }
            Logger.info("playerStatus===>" + playerStatus);
            WritableMap writableMap = Arguments.createMap();
            Integer status = playStatusMap.get(playerStatus);
            writableMap.putInt("playStatus", status == null ? 0 : status);
            ReactEventEmitter.sendEvent(reactContext, "key_player_status_change", writableMap);

        });

        // Listens for PlayPauseEvent on the app event bus, registered with the current activity.
        // Each event plays or pauses this view's player when one exists.
        AppEventBus.getDefault().subscribe(reactContext.getCurrentActivity(), PlayPauseEvent.class, event -> {
            // 根据事件播放或暂停视频
            if (videoView != null && videoView.getPlayer() != null) {
                if (event.isPlay()) {
                    videoView.getPlayer().play();
                } else {
                    videoView.getPlayer().pause();
                }
            }
        });
    }

    /**
     * Numeric codes sent to JavaScript for each player state. ERROR is -1, and any state missing
     * from this map is sent as 0, the same as IDLE.
     */
    public static Map<PlayerStatus, Integer> playStatusMap = new HashMap<PlayerStatus, Integer>() {
        {
            put(PlayerStatus.STATE_ERROR, -1);
            put(PlayerStatus.STATE_IDLE, 0);
            put(PlayerStatus.STATE_INITIALIZED, 1);
            put(PlayerStatus.STATE_PREPARED, 2);
            put(PlayerStatus.STATE_STARTED, 3);
            put(PlayerStatus.STATE_PAUSED, 4);
            put(PlayerStatus.STATE_STOPPED, 5);
            put(PlayerStatus.STATE_PLAYBACK_COMPLETED, 6);
        }
    };

    /**
     * Uses the session user's nickname and id when there is a session user; otherwise it uses the
     * default config.
     */
    private void initVideoPlayerConfig() {
        UserInfoBean userInfoBean = UserSession.getInstance().getUserInfo();
        if (userInfoBean != null) {
            videoPlayerConfig = new VideoPlayerConfig(userInfoBean.getNickname(), String.valueOf(userInfoBean.getId()));
        } else {
            videoPlayerConfig = new VideoPlayerConfig();
        }
    }

    @NonNull
    @Override
    public String getName() {
        return "BjyVideoView";
    }

    @NonNull
    @Override
    public NjVideoView createViewInstance(@NonNull ThemedReactContext reactContext) {
        // Order matters here. The emitter and config must be set before initListener, whose
        // callbacks use them, and marqueeContainer is read from the new view right after.
        mEventEmitter = reactContext.getJSModule(RCTEventEmitter.class);
        FloatPlayerWindow.reset();
        initVideoPlayerConfig();
        // The view is built with the top tracked activity, not with the themed context passed in.
        njVideoView = new NjVideoView(ActivityTracker.getInstance().getTopActivity());
        njVideoView.setBackgroundColor(Color.BLACK);//黑色背景
        initListener(njVideoView);
        //首次进入,适应盒子,海报满屏
        njVideoView.getBjyPlayerView().setAspectRatio(AspectRatio.AspectRatio_FIT_PARENT);
        njVideoView.hideBackIconAndTitle(true);
        marqueeContainer = njVideoView.getMarqueeLayout();
        //注册广播
        ScreenStatusReceiver.getInstance().register(reactContext);
        return njVideoView;
    }

    @Override
    public void onDropViewInstance(@NonNull @NotNull NjVideoView view) {
        // If a float command came in, the flag is cleared and the float-window attempt begins. The
        // roll animators are then cancelled and both marquee timers disposed.
        super.onDropViewInstance(view);
        if (isFloatWindowPlay) {
            isFloatWindowPlay = false;
            onFloatWindowPlay();
        }
        cancelMarqueeTapeAnimation();
        RxUtils.dispose(disposeOfMarquee);
        RxUtils.dispose(disposeOfMarqueeDouble);
    }

    @Override
    public void receiveCommand(@NonNull NjVideoView njVideoView, String commandId, @Nullable ReadableArray args) {
        Logger.error("BjyVideoView receiveCommand command : " + commandId);
        Logger.error("BjyVideoView receiveCommand args : " + args);
        // A null view, null player, empty command or null args array turns every command into a
        // no-op, including commands that take no arguments.
        if (njVideoView == null || njVideoView.getPlayer() == null || StringChecks.isEmpty(commandId) || args == null) {
            return;
        }
        IBJYVideoPlayer player = njVideoView.getPlayer();
        switch (commandId) {
            case "startPlay":
                player.play();
                break;
            case "setupOnlineVideoWithId":
                String videoId = args.getString(0);//视频id
                String token = args.getString(1);//播放凭证
                player.setupOnlineVideoWithId(Long.parseLong(videoId), token);
                break;
            case "continuePlay":
                player.play();
                break;
            case "reloadPlay":
                player.rePlay();
                break;
            case "pausePlay":
                player.pause();
                break;
            case "restartPlay":
                player.seek(0);
                player.play();
                break;
            case "seekTo":
                int seek = 0;
                try {
                    // The position is parsed as a double and truncated, e.g. "12.9" seeks to 12.
                    // Text that cannot be parsed leaves seek at 0, which seeks to the start.
                    seek = (int) Double.parseDouble(args.getString(0));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                player.seek(seek);
                break;
            case "resetVideoPlayerView":
                // Stops the player only while it is playing; a paused player is left as it is.
                if (player.isPlaying()) {
                    player.stop();
                }
                break;
            case "destroyPlay":
            case "destroyVideoPlayerView":
                // Both command names stop a playing player, release it and unregister the screen
                // receiver.
                if (player.isPlaying()) {
                    player.stop();
                }
                player.release();
                //反注册广播
                ScreenStatusReceiver.getInstance().unregister(reactContext);
                break;
            case "setupLocalVideoWithDownloadModel":
                try {
                    long localId = Long.parseLong(args.getString(0));//视频ID
                    // Looks up the download record by the parsed id and hands its download info to
                    // the player. Only a NumberFormatException from the id is caught.
                    player.setupLocalVideoWithDownloadModel(DownloadManager.getDownloadModel(DownloadHelper.queryByVideoId(localId)).getVideoDownloadInfo());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case "stopPlay":
                player.stop();
                break;
            case "setupSimpleFloatPlayScreen":
                // Only pauses and sets the flag. The floating window opens later, when React drops
                // this view.
                isFloatWindowPlay = true;
                player.pause();
                break;
            case "setupHalfVerticalPlayScreen"://半屏竖屏
                sendEventScreen(false);
                break;
            case "setupFullHorizonPlayScreen"://全屏横屏
                sendEventScreen(true);
                break;
            case "onScreenChange": //监听屏幕方向变更
                // Unlike the toggle from the video view, this path changes orientation without
                // updating isLandScape and without sending events.
                boolean isScreenLandscape = args.getBoolean(0);
                onToggleScreen(isScreenLandscape);
                break;
            default:
                break;
        }
    }

    /**
     * The callback gets true when the user declines the permission dialog or when the window
     * reports failure; the float state is then reset and the screen receiver unregistered. It gets
     * false when the window reports success, and the player, already handed to FloatPlayerWindow,
     * is resumed.
     */
    private void onFloatWindowPlay() {
        tryOpenFloatViewPlay((isSuccess) -> {
            if (isSuccess) {
                FloatPlayerWindow.reset();
                ScreenStatusReceiver.getInstance().unregister(reactContext);
            } else {
                if (njVideoView != null) {
                    if (njVideoView.getPlayer() != null) {
                        njVideoView.getPlayer().play();
                    }
                }
            }
        });
    }

    /**
     * Asks for landscape with the full-screen window flag, or for portrait without it. It then
     * restarts the marquee, which reads the screen size when it starts. The parameter hides the
     * field, and the field stays unchanged.
     */
    private void onToggleScreen(boolean isLandScape) {
        if (reactContext == null || reactContext.getCurrentActivity() == null)
            return;
        Activity reactActivity = reactContext.getCurrentActivity();
        if (isLandScape) {
            reactActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            reactActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
        } else {
            reactActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            reactActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
        }
        cancelMarqueeTapeAnimation();
        startMarqueeTape();
    }

    //开始视频走马灯
    public void startMarqueeTape() {
        if (horseLamp == null) {
            return;
        }

        // Both timers are disposed first, so a restart does not leave the old chain running next
        // to the new one.
        RxUtils.dispose(disposeOfMarquee);
        RxUtils.dispose(disposeOfMarqueeDouble);
        if ("roll".equals(horseLamp.displayMode)) {
            // Drops any pass still running before the first new pass is added. Its end listener
            // still emits, but into the emitter disposed above, so no extra pass is scheduled.
            cancelMarqueeTapeAnimation();
            // Each value emitted into marqueeEmitter starts a new first-lane pass
            // displayRollDuration seconds later on the main thread. The end listener of a pass
            // emits again, so rolling repeats until the chain is disposed.
            disposeOfMarquee = Observable.<Boolean>create(emitter -> marqueeEmitter = emitter)
                    .delay(horseLamp.displayRollDuration, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(hasVisible -> showMarqueeTapeRoll(horseLamp, hasVisible));

            if (horseLamp.count == 2) {
                // With two lanes, this chain shows the second-lane text one second after each
                // first-lane pass starts.
                disposeOfMarqueeDouble = Observable.<Boolean>create(emitter -> secondMarqueeEmitter = emitter)
                        .delay(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(hasVisible -> showMarqueeTapeRoll(horseLamp, true));
            }
            // The first pass runs at once; later passes come through the chains.
            showMarqueeTapeRoll(horseLamp, false);
        } else {
            if (textViewBlink != null) {
                marqueeContainer.removeView(textViewBlink);
            }
            // Blink lanes divide the screen height. One lane covers the whole height, and any
            // count other than 1 gets two half-height lanes, e.g. 2000 px gives two lanes of 1000
            // px, the second starting at 1000.
            int easyPlayerHeight = DisplayUtils.getScreenHeightPixels(reactContext);
            if (horseLamp.count == 1) {
                disposeOfMarquee = startMarqueeBlinkAnimator(horseLamp, easyPlayerHeight, false);
            } else {
                if (textViewBlinkDouble != null) {
                    marqueeContainer.removeView(textViewBlinkDouble);
                }
                disposeOfMarquee = startMarqueeBlinkAnimator(horseLamp, easyPlayerHeight / 2, false);
                disposeOfMarqueeDouble = startMarqueeBlinkAnimator(horseLamp, easyPlayerHeight / 2, true);
            }
        }
    }

    /**
     * Slides a new text view, placed just past the right edge, to the left by the screen width
     * plus its own width, at 20 ms per pixel. For example, a 1080 px screen and 200 px of text
     * move 1280 px over 25.6 s.
     */
    private void showMarqueeTapeRoll(LPHorseLamp horseLamp, boolean isDoubleMarquee) {
        TextView textView = getTextView(horseLamp, isDoubleMarquee);

        int[] sizeInfo = DisplayUtils.getUnDisplayViewSize(textView);
        int easyPlayerWidth = DisplayUtils.getScreenWidthPixels(reactContext);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        params.rightMargin = -sizeInfo[0];
        textView.setLayoutParams(params);
        textView.invalidate();
        // 移动距离
        int moveDistance = easyPlayerWidth + sizeInfo[0];
        // 移动时长
        long alignmentTime = moveDistance * 20L;
        ObjectAnimator animation = ObjectAnimator.ofFloat(textView, "translationX", -moveDistance);
        animation.setDuration(alignmentTime);
        animation.setInterpolator(new LinearInterpolator());
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The finished view is removed so that passes do not pile up. A single lane, or
                // the second lane when there are two, emits into marqueeEmitter to schedule the
                // next first-lane pass; the first lane of two emits nothing.
                marqueeContainer.removeView(textView);
                if (horseLamp.count == 1) {
                    marqueeEmitter.onNext(false);
                } else if (isDoubleMarquee) {
                    marqueeEmitter.onNext(false);
                }
            }
        });
        animation.start();

        // With two lanes, starting a first-lane pass triggers the second chain. This relies on
        // startMarqueeTape having subscribed that chain before this call.
        if (isDoubleMarquee) {
            objectAnimatorDouble = animation;
        } else {
            objectAnimator = animation;
            if (horseLamp.count == 2) {
                secondMarqueeEmitter.onNext(false);
            }
        }
    }

    /**
     * Adds the text view once, then moves it every displayBlinkDuration seconds, the first move at
     * once: vertically to a random spot in a lane of height moveDistance, and horizontally to a
     * random spot.
     */
    private Disposable startMarqueeBlinkAnimator(LPHorseLamp horseLamp, int moveDistance, boolean isDoubleMarquee) {
        TextView textView = getTextView(horseLamp, isDoubleMarquee);
        int[] viewSize = DisplayUtils.getUnDisplayViewSize(textView);

        // One LayoutParams object is reused on every tick and has no ALIGN_PARENT_RIGHT rule.
        // After the first tick, which comes at once, the position is measured from the left and
        // top.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (isDoubleMarquee) {
            textViewBlinkDouble = textView;
        } else {
            textViewBlink = textView;
        }
        return Observable.interval(0, horseLamp.displayBlinkDuration, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(signal -> {
                    int startY = isDoubleMarquee ? moveDistance : 0;//top
                    if (viewSize[1] >= moveDistance) {
                        layoutParams.topMargin = startY;
                    } else {
                        // The top is random inside the lane, e.g. a 1000 px lane, 60 px of text
                        // and the second lane give 1000 to 1939.
                        layoutParams.topMargin = random.nextInt(moveDistance - viewSize[1]) + startY;
                    }
                    if (DisplayUtils.getScreenWidthPixels(reactContext) <= viewSize[0]) {
                        // Text at least as wide as the screen gets a left margin around its own
                        // width, e.g. width 1600 gives a margin from just above -800 up to 400.
                        layoutParams.leftMargin = random.nextInt(viewSize[0]) / 4 * -3 + viewSize[0] / 4;
                    } else {
                        // Narrower text gets a left margin that keeps it fully on screen.
                        layoutParams.leftMargin = random.nextInt(DisplayUtils.getScreenWidthPixels(reactContext) - viewSize[0]);
                    }
                    textView.setLayoutParams(layoutParams);
                    textView.invalidate();
                });
    }

    /**
     * cancel() runs the end listener, which removes the text and may emit. Removing the listeners
     * after that only stops them from running on a later start of the same animator.
     */
    private void cancelMarqueeTapeAnimation() {
        if (objectAnimator != null) {
            objectAnimator.cancel();
            objectAnimator.removeAllListeners();
        }
        if (objectAnimatorDouble != null) {
            objectAnimatorDouble.cancel();
            objectAnimatorDouble.removeAllListeners();
        }
    }

    /**
     * Builds a single-line styled text view from the horseLamp, with opacity from 0 to 1 scaled to
     * alpha (e.g. 0.5 gives 128). It adds the view to marqueeContainer off the right edge, with a
     * random top inside its lane.
     */
    private TextView getTextView(LPHorseLamp horseLamp, boolean isDoubleMarquee) {
        TextView textView = new TextView(reactContext);
        textView.setText(horseLamp.value); // 文本内容
        textView.setTextColor(ColorUtils.setAlphaComponent(Color.parseColor(horseLamp.color),
                Math.round(horseLamp.opacity * 255))); // 文字颜色
        textView.setTextSize(horseLamp.fontSize);
        textView.setSingleLine(true);
        textView.setPadding(20, 10, 20, 10);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(ColorUtils.setAlphaComponent(Color.parseColor(horseLamp.backgroundColor),
                Math.round(horseLamp.backgroundOpacity * 255))); // 背景颜色
        textView.getPaint().setFakeBoldText(horseLamp.fontBold == 1);

        int[] sizeInfo = DisplayUtils.getUnDisplayViewSize(textView);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Half the screen height, used as the lane height when there are two lanes.
        int easyPlayerHeight = DisplayUtils.getScreenHeightPixels(reactContext) / 2;
        // With one lane the text may use the whole height. nextInt rejects a bound of 0 or less,
        // so in a marqueeContainer not laid out yet or not taller than the text it starts at the top.
        if (horseLamp.count == 1) {
            // Text at least as tall as the screen is cut to the screen height, limited to one line
            // and placed at the top.
            if (sizeInfo[1] >= DisplayUtils.getScreenHeightPixels(reactContext)) {
                textView.setHeight(DisplayUtils.getScreenHeightPixels(reactContext));
                sizeInfo[1] = DisplayUtils.getScreenHeightPixels(reactContext);
                ViewHelper.setMaxLines(textView, 1);
                layoutParams.topMargin = 0;
            } else {
                int height = marqueeContainer.getHeight();
                layoutParams.topMargin = height > sizeInfo[1] ? random.nextInt(height - sizeInfo[1]) : 0;
            }
        } else {
            // With two lanes, text as tall as a lane is cut to the lane height and placed at the
            // top of its lane.
            if (sizeInfo[1] >= easyPlayerHeight) {
                textView.setHeight(easyPlayerHeight);
                sizeInfo[1] = easyPlayerHeight;
                ViewHelper.setMaxLines(textView, 1);
                layoutParams.topMargin = isDoubleMarquee ? easyPlayerHeight : 0;
            } else {
                // Random top inside the lane, with the second lane offset by half the screen, e.g.
                // a half of 1000 and 60 px of text give 0 to 939 or 1000 to 1939.
                layoutParams.topMargin = random.nextInt(easyPlayerHeight - sizeInfo[1]) + (isDoubleMarquee ? easyPlayerHeight : 0);
            }
        }
        // ALIGN_PARENT_RIGHT with a negative right margin equal to the text width parks the view
        // just past the right edge, where a roll starts.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.rightMargin = -sizeInfo[0];
        marqueeContainer.addView(textView, layoutParams);
        return textView;
    }

    //开启浮窗播放页面
    private void tryOpenFloatViewPlay(OpenFloatCallback openFloatCallback) {
        // With no activity or no view, the callback is never called, so neither the cleanup nor
        // the resume takes place.
        if (reactContext == null || reactContext.getCurrentActivity() == null || njVideoView == null)
            return;
        Activity reactActivity = reactContext.getCurrentActivity();
        // The player is handed to FloatPlayerWindow before the permission check, on every path.
        FloatPlayerWindow.setPlayer(njVideoView.getPlayer());
        // Without the floating-window permission, a dialog that cannot be dismissed asks the user.
        // Declining reports true to the callback, and accepting goes on to openFloatPlayer.
        if (!PermissionUtils.checkPermission(reactActivity)) {
            ConfirmDialog dialog = DialogFactory.createConfirmDialog(reactActivity);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("开启浮窗播放功能，需要您授权悬浮窗权限。")
                    .setNegativeText("暂不开启")
                    .setNegativeListener(() -> {
                        dialog.dismiss();
                        openFloatCallback.onResult(true);
                    })
                    .setPositiveText("去开启")
                    .setPositiveListener(() -> {
                        dialog.dismiss();
                        openFloatPlayer(reactActivity, openFloatCallback);
                    })
                    .show();
        } else {
            openFloatPlayer(reactActivity, openFloatCallback);
        }
    }

    //打开悬浮窗播放界面
    private void openFloatPlayer(Activity activity, OpenFloatCallback openFloatCallback) {
        // The success flag is inverted before it reaches the callback, so the callback gets false
        // on success. Closing the window sends key_player_close_window to JavaScript.
        FloatPlayerWindow.openFloatWindow(activity, (isSuccess) -> openFloatCallback.onResult(!isSuccess),
                (isClosed) -> {
                    ReactEventEmitter.sendEvent(reactContext, "key_player_close_window", Arguments.createMap());
                });
    }

    /**
     * Records the requested mode and shows the back icon and title only in full screen. It also
     * sends the view a custom event with the same code the component listener treats as a toggle,
     * and tells JavaScript {isLandScape} on key_landscape_screen.
     */
    private void sendEventScreen(boolean isFullScreen) {
        isLandScape = isFullScreen;
        njVideoView.hideBackIconAndTitle(!isFullScreen);
        njVideoView.sendCustomEvent(-80006, BundlePool.obtain(isFullScreen));
        WritableMap writableMap = Arguments.createMap();
        writableMap.putBoolean("isLandScape", isLandScape);
        ReactEventEmitter.sendEvent(reactContext, "key_landscape_screen", writableMap);
    }
}
