/*
 * Plays a network video from the injected videoUrl and videoName in a BaseVideoView, switching
 * between a framed portrait layout and full-screen landscape. initView injects the fields, sets
 * the title and calls initPlayer, which builds the view and its receiver group. initData then
 * starts playback, and retry repeats it. Controller events request an orientation, and
 * onConfigurationChanged applies the layout, the fullscreen flag and the toolbar, then writes
 * "isLandscape" into the receiver group's shared values. userPaused, set by the controller's pause
 * and resume events, keeps onResume from restarting a video the user paused.
 */
package com.dranevia.ui;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranevia.R;
import com.dranevia.base.BaseAppActivity;
import com.dranevia.video.cover.ControllerCover;
import com.dranevia.video.cover.ErrorCover;
import com.kk.taurus.playerbase.widget.BaseVideoView;

import androidx.annotation.Nullable;

import com.kk.taurus.playerbase.entity.DataSource;

import log.Logger;

import com.kk.taurus.playerbase.assist.InterEvent;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;

import com.kk.taurus.playerbase.event.OnPlayerEventListener;

import playersupport.DeviceUtils;
import playersupport.ReceiverGroupFactory;

import com.kk.taurus.playerbase.receiver.ReceiverGroup;

import com.alibaba.android.arouter.launcher.ARouter;

import textutil.TitleUtils;

import util.DensityUtils;

@Route(path = "/public/video_network")
public class VideoPlayActivity extends BaseAppActivity implements OnPlayerEventListener {

  @Autowired(name = "videoUrl")
  public String videoUrl;
  @Autowired(name = "videoName")
  public String videoName;

  public BaseVideoView videoView;
  public ReceiverGroup receiverGroup;
  public boolean landscapeMode;
  public int margin;
  public boolean userPaused;
  public float leftVolume = 0.5f;
  public float rightVolume = 0.5f;

  @Override
  public int getLayoutId() {
    return R.layout.public_activity_video_play;
  }

  @Override
  public boolean needAutoInject() {
    return false;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    // Injection runs here, before the title and player setup read videoUrl and videoName.
    ARouter.getInstance().inject(this);
    Logger.log("video play videoUrl" + videoUrl);
    // Without a name, the title is derived from the URL instead.
    setPageTitle(videoName == null ? TitleUtils.getTitle(videoUrl) : videoName);
    getTitleTextView().setPadding(0, 0, 0, 0);
    initPlayer();
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    startPlayback();
  }

  @Override
  public void initListener() {
    mStatusView.setOnRetryClickListener(this::onRetryClick);
  }

  /**
   * Retry builds a fresh DataSource from the same URL and starts it again.
   */
  private void onRetryClick(View view) {
    initData(null);
  }

  @Override
  public void onBackPressedSupport() {
    // In landscape, back only rotates to portrait; a second back leaves the page.
    if (landscapeMode) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } else {
      super.onBackPressedSupport();
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      landscapeMode = true;
      applyLayout(true);
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    } else {
      landscapeMode = false;
      applyLayout(false);
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    setToolBarVisible(!landscapeMode);
    // Depends on receiverGroup already existing, which initPlayer sets up.
    receiverGroup.getGroupValue().putBoolean("isLandscape", landscapeMode);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // The keep-screen-on flag is added before super.onCreate.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//不锁屏
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (videoView != null) {
      videoView.stopPlayback();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (videoView == null) return;
    // A finished video is left alone, so neither pause nor a later replay restarts it.
    if (videoView.getState() == BaseVideoView.STATE_PLAYBACK_COMPLETE) {
      return;
    }
    if (videoView.isInPlaybackState()) {
      videoView.pause();
    } else {
      // Outside a playback state, such as while preparing, the player is stopped instead of
      // paused.
      videoView.stop();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (videoView == null) return;
    if (videoView.getState() == BaseVideoView.STATE_PLAYBACK_COMPLETE) {
      return;
    }
    if (videoView.isInPlaybackState()) {
      if (!userPaused)
        videoView.resume();
    } else {
      // A player stopped in onPause is restarted from position 0.
      videoView.rePlay(0);
    }
  }

  public final void startPlayback() {
    DataSource videoDataSource = new DataSource(videoUrl);
    videoDataSource.setTitle(videoName);
    videoView.setDataSource(videoDataSource);
    videoView.start();
  }

  public final void initPlayer() {
    videoView = findViewById(R.id.baseVideoView);
    // A 2 dp margin is converted to pixels for the portrait frame.
    margin = DensityUtils.dpToPx(2.0F);
    applyLayout(false);
    receiverGroup = ReceiverGroupFactory.getInstance().createReceiverGroup(this);
    receiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
    videoView.setReceiverGroup(receiverGroup);
    videoView.setEventHandler(eventHandler);
    videoView.setOnPlayerEventListener(this);
    videoView.setVolume(leftVolume, rightVolume);
  }

  public OnVideoViewEventHandler eventHandler = new OnVideoViewEventHandler() {

    @Override
    public void requestRetry(BaseVideoView player, Bundle bundle) {
      // Retry is ignored when the network check fails.
      if (DeviceUtils.checkNetwork(VideoPlayActivity.this))
        super.requestRetry(player, bundle);
    }

    @Override
    public void onAssistHandle(BaseVideoView bvv, int event, Bundle bundle) {
      super.onAssistHandle(bvv, event, bundle);
      switch (event) {
        // pause requested
        case InterEvent.CODE_REQUEST_PAUSE:
          userPaused = true;
          break;
        // resume requested
        case InterEvent.CODE_REQUEST_RESUME:
          userPaused = false;
          break;
        // back: leave landscape or close the page
        case ControllerCover.EVENT_CODE_REQUEST_BACK:
          // isActivityLandscape reflects the last configuration change, not a pending orientation
          // request.
          if (isActivityLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          } else {
            finish();
          }
          break;
        // toggle orientation
        case ControllerCover.EVENT_CODE_REQUEST_TOGGLE_SCREEN:
          setRequestedOrientation(isActivityLandscape() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
          break;
        // stop requested
        case ErrorCover.EVENT_CODE_ERROR_SHOW:
          // Once the error cover appears, playback is stopped.
          getVideoView().stop();
          break;
      }
    }
  };

  @Override
  public void onPlayerEvent(int eventCode, Bundle bundle) {

  }

  public final void applyLayout(boolean landscape) {
    // This cast requires the video view's parent to be a RelativeLayout.
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
    if (landscape) {
      params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
      params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
      params.setMargins(0, 0, 0, 0);
    } else {
      params.width = DeviceUtils.getScreenWidth(this) - 2 * margin;
      // A 4:3 frame inside the margins: with a 1080 px screen and a 4 px margin, width is 1080 - 8
      // = 1072 and height 1072 * 3 / 4 = 804.
      params.height = params.width * 3 / 4;
      params.setMargins(margin, margin, margin, margin);
    }
    videoView.setLayoutParams(params);
  }

  private boolean isActivityLandscape() {
    return landscapeMode;
  }

  private BaseVideoView getVideoView() {
    return videoView;
  }
}
