/*
 * Reads the pending course JSON and clears it, so each entry is consumed once. It then checks that
 * the course's mobile number matches the signed-in user. Finally it routes to one of five entry
 * points: live-selling room, interactive class room, standard live room, playback room or
 * on-demand video player. The sell and standard live paths install exit listeners on the SDK's
 * shared CallbackManager, the first exiting at once and the second asking through a confirm
 * dialog. The live paths and the playback path set static SDK PPT sizes before entering, so those
 * values persist for later rooms.
 */
package app.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.groupclassui.InteractiveClassUI;
import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.liveshow.ui.LiveShowSDKWithUI;
import com.baijiayun.liveuibase.listeners.CallbackManager;
import com.baijiayun.liveuibase.listeners.LPRoomListener;
import com.baijiayun.liveuibase.listeners.share.LPShareListener;
import com.baijiayun.liveuibase.listeners.share.LPShareModel;
import com.baijiayun.videoplayer.ui.activity.VideoPlayTripleActivity;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.dranevia.R;
import com.dranevia.bean.user.UserInfoBean;
import com.dranevia.module.VideoPBRoomActivity;
import com.baijiayun.module_umeng.SharePlatForm;
import com.dranevia.widget.dialog.CommonShareDialog;

import java.util.ArrayList;

import app.activity.ActivityTracker;
import dialog.ConfirmDialog;
import floatplay.FloatPlayerWindow;
import app.live.LiveCourseBean;
import log.Logger;
import app.mask.DialogFactory;
import app.mask.JsonUtil;
import common.UserSession;
import store.RequestTokenStore;
import util.StringChecks;
import util.ToastUtils;

/**
 * Opens the matching live room, playback or video screen for course data left in RequestTokenStore.
 */
public class RoomLauncher {

  public static final String PLAY_VIDEO_PATH = "/appPlayBjyVideo";

  public static final String TAG = "RoomLauncher";

  /**
   * volatile lets the double-checked locking in getInstance publish a fully constructed instance
   * to other threads.
   */
  public static volatile RoomLauncher instance;

  public static RoomLauncher getInstance() {
    if (null == instance) {
      synchronized (RoomLauncher.class) {
        if (null == instance) {
          instance = new RoomLauncher();
        }
      }
    }
    return instance;
  }

  /**
   * Does nothing when the activity is null or finishing, or when no course data is pending.
   */
  public void launchPlayer(final Activity activity) {
    if (activity == null || activity.isFinishing()) {
      return;
    }
    String data = RequestTokenStore.getInstance().getCourseInfo();
    if (StringChecks.isEmpty(data)) {
      return;
    }

    //清空
    RequestTokenStore.getInstance().setCourseInfo("");
    // The stored data is cleared before parsing, so it is consumed even if a later check fails,
    // and a repeat call finds nothing pending.
    final LiveCourseBean liveCourseBean = JsonUtil.getInstance().fromJson(data, LiveCourseBean.class);

	  UserInfoBean myInfo = UserSession.getInstance().getUserInfo();
    // A null mobile on either side fails this check, because equals(null) is false. Every mismatch
    // shows a toast and stops.
    if (myInfo == null || liveCourseBean.getMobile() == null || !liveCourseBean.getMobile().equals(myInfo.getMobile())) {
      ToastUtils.show("亲，请保持web和移动端的用户一致才能观看~");
      return;
    }

    // Branch order matters. A live course with selling enabled goes to the sell room even when its
    // type suits the interactive room. isPlayback is checked only for courses that are not live,
    // and everything else is treated as on-demand video.
    if (liveCourseBean.isLive()) {
      if (liveCourseBean.isEnableLiveSell()) {
        playSellLive(liveCourseBean, activity);
      } else if (liveCourseBean.isSupportedCourseType()) {
        playOtoLive(liveCourseBean, activity);
      } else {
        playScRoomLive(liveCourseBean, activity);
      }
    } else if (liveCourseBean.isPlayback()) {
        playBackRoom(liveCourseBean, activity);
    } else {
      playFullScreenVideo(liveCourseBean, activity);
    }
  }

  public void playSellLive(final LiveCourseBean liveCourseBean, final Activity activity) {
    Logger.log(TAG + " playBJSellLive bean : " + liveCourseBean);
    if (activity == null || activity.isFinishing() || null == liveCourseBean) {
      return;
    }

    // Replaces the shared share listener with one whose platform list is cleared before it is
    // returned, so the room gets an empty list of share targets. The click and room-info callbacks
    // do nothing.
    CallbackManager.getInstance().setShareListener(new LPShareListener() {

      public ArrayList<LPShareModel> shareModels = new ArrayList<>();

      @Override
      public ArrayList<? extends LPShareModel> getSharePlatforms() {
        shareModels.clear();
        return shareModels;
      }

      @Override
      public void roomInfoCallback(long userId, int groupId) {

      }

      @Override
      public void onShareClicked(Context context, LPConstants.LPShareType type) {

      }

      public CommonShareDialog.ShareBean findShareBean(int type) {
        for (int i = 0; i < shareModels.size(); i++) {
          LPShareModel shareModel = shareModels.get(i);
          if (shareModel.getShareType().getType() == type) {
            return new CommonShareDialog.ShareBean(shareModel.getShareType().getType(), shareModel.getCornerText()
                , SharePlatForm.getSharePlatForm(shareModel.getShareType().getType()));
          }
        }
        return null;
      }
    });

    // This is a static SDK field, so the value also applies to every room entered after this one.
    LiveSDK.STATIC_PPT_SIZE = 1440;

    // Sell rooms exit at once, without a confirmation dialog.
    CallbackManager.getInstance().setExitListener((context, exitCallback) -> exitRoom(context, exitCallback));
    // Enters with a signed model built from the room id, the user fields, the group, the role
    // mapped through LPUserType.from, and the signature.
    LiveShowSDKWithUI.enterRoom(activity,
	    new LPSignEnterRoomModel(Long.parseLong("" + liveCourseBean.getRoomId()), liveCourseBean.getUserName(), liveCourseBean.getUserNumber(),
		    liveCourseBean.getUserAvatar(), liveCourseBean.getGroupId(), LPConstants.LPUserType.from(liveCourseBean.getUserRole()), liveCourseBean.getSign())
    );
  }

  /**
   * 回放
   */
  public void playBackRoom(final LiveCourseBean liveCourseBean, final Activity activity) {
    // Returns silently when the room id is missing, the id is not positive or the token is empty.
    // A non-numeric room id makes parseLong throw NumberFormatException.
    Logger.log(TAG + " playBackRoom data : " + liveCourseBean);
    if (activity == null || activity.isFinishing() || null == liveCourseBean || StringChecks.isEmpty(liveCourseBean.getRoomId())) {
      return;
    }

    long id = Long.parseLong(liveCourseBean.getRoomId());
    if (id <= 0) {
      return;
    }

    if (StringChecks.isEmpty(liveCourseBean.getToken())) {
      return;
    }

    // This config is passed to VideoPBRoomActivity as an intent extra, together with the room id,
    // token and course identifiers.
    VideoPlayerConfig config = new VideoPlayerConfig();
    config.supportBreakPointPlay = true;
    config.supportBackgroundAudio = false;
    config.supportSeek = true;
    config.userName = liveCourseBean.getUserName();
    config.userId = liveCourseBean.getUserNumber();

    // PPT默认显示清晰度
    BJYPlayerSDK.STATIC_PPT_DEFAULT_SIZE = 1440;

    Intent intent = new Intent(activity, VideoPBRoomActivity.class);
    intent.putExtra("pb_room_id", liveCourseBean.getRoomId());
    intent.putExtra("pb_room_token", liveCourseBean.getToken());
    intent.putExtra("pb_room_session_id", "-1");
    intent.putExtra("pb_room_version", -1);
    intent.putExtra("videoPlayerConfig", config);
    intent.putExtra("courseId", liveCourseBean.getCourseId());
    intent.putExtra("coursePeriodsId", liveCourseBean.getCoursePeriodsId());
    activity.startActivity(intent);
  }

  /**
   * 点播
   */
  public void playFullScreenVideo(final LiveCourseBean liveCourseBean, final Activity activity) {
    Logger.log(TAG + " playFullScreenVideo data : " + liveCourseBean);
    if (activity == null || activity.isFinishing() || null == liveCourseBean) {
      return;
    }

    // 播放前关闭下载模块
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Runs on the UI thread. runOnUiThread runs the task at once if already on that thread and
        // posts it otherwise, so in the posted case the release can happen after startActivity.
        if (FloatPlayerWindow.getInstance() != null) {
          FloatPlayerWindow.release();
        }
      }
    });

    Bundle bundle = new Bundle();
    bundle.putString("token", liveCourseBean.getToken());
    // A missing or empty token sets isOffline to true. The token itself is still put into the
    // bundle as it is.
    bundle.putBoolean("isOffline", TextUtils.isEmpty(liveCourseBean.getToken()));
    // The video id must parse as a long. An empty or non-numeric id throws NumberFormatException
    // before any activity starts.
    bundle.putLong("videoId", Long.parseLong(liveCourseBean.getVideoId()));
    bundle.putString("userName", liveCourseBean.getUserName());
    bundle.putString("userId", liveCourseBean.getUserNumber());
    bundle.putBoolean("isLandscape", false);
    bundle.putString("chapterId", String.valueOf(liveCourseBean.getChapterId()));

    VideoPlayerConfig config = new VideoPlayerConfig();
    config.userName = liveCourseBean.getUserName();
    config.userId = liveCourseBean.getUserNumber();
    bundle.putSerializable("videoPlayerConfig", config);
    Intent intent = new Intent(activity, VideoPlayTripleActivity.class);
    intent.putExtras(bundle);
    activity.startActivity(intent);
  }

  /**
   * 一对一
   */
  public void playOtoLive(final LiveCourseBean liveCourseBean, Activity activity) {
    Logger.log(TAG + " playOTOLive bean : " + liveCourseBean);
    if (activity == null || activity.isFinishing() || null == liveCourseBean) {
      return;
    }

    // PPT默认显示清晰度
    LiveSDK.STATIC_PPT_SIZE = 1440;

    // Without a room id, this shows a toast and enters by join code and user name instead of by
    // signature.
    if (StringChecks.isEmpty(liveCourseBean.getRoomId())) {
      ToastUtils.show("没有房间号");
      InteractiveClassUI.enterRoom(activity, new LPJoinCodeEnterRoomModel(liveCourseBean.getCode(), liveCourseBean.getUserName()));
    } else {
      InteractiveClassUI.enterRoom(activity,
	      new LPSignEnterRoomModel(Long.parseLong(liveCourseBean.getRoomId()), liveCourseBean.getUserName(), "" + liveCourseBean.getUserNumber(),
		      liveCourseBean.getUserAvatar(), liveCourseBean.getGroupId(), LPConstants.LPUserType.from(liveCourseBean.getUserRole()), liveCourseBean.getSign())
      );
    }
  }

  /**
   * 直播间
   */
  public void playScRoomLive(final LiveCourseBean liveCourseBean, final Activity activity) {
    Logger.log(TAG + " playScRoomLive bean : " + liveCourseBean);
    if (activity == null || activity.isFinishing() || null == liveCourseBean) {
      return;
    }
    // Standard live rooms route exit through showExitDialog, so the user must confirm before
    // leaving.
    CallbackManager.getInstance().setExitListener((context, exitCallback) -> showExitDialog(context, exitCallback));

    // PPT默认显示清晰度
    LiveSDK.STATIC_PPT_SIZE = 1440;

    LiveSDKWithUI.enterRoom(activity,
	    new LPSignEnterRoomModel(Long.parseLong("" + liveCourseBean.getRoomId()), liveCourseBean.getUserName(), liveCourseBean.getUserNumber(),
		    liveCourseBean.getUserAvatar(), liveCourseBean.getGroupId(), LPConstants.LPUserType.from(liveCourseBean.getUserRole()), liveCourseBean.getSign())
    );
  }

  /**
   * The exit listener for sell rooms. It ignores the context and exits immediately.
   */
  public static void exitRoom(Context context, LPRoomListener.LPRoomExitCallback exitCallback) {
    exitCallback.exit();
  }

  public static void showExitDialog(Context context, LPRoomListener.LPRoomExitCallback exitCallback) {
    // The dialog is built on the tracked top activity rather than the passed context.
    ConfirmDialog exitDialog = DialogFactory.createConfirmDialog(ActivityTracker.getInstance().getTopActivity());
    exitDialog.setWidthScale(0.5f);
    exitDialog.setTitle(R.string.common_tip);
    exitDialog.setContent(R.string.live_sdk_quit_room_tip);
    exitDialog.setConfirmText(R.string.common_quit);
    exitDialog.setCancelText(R.string.common_cancel);
    exitDialog.setOnCancelClickListener(() -> cancelExitDialog(exitDialog, exitCallback));
    exitDialog.setOnConfirmClickListener(() -> confirmExitDialog(exitDialog, exitCallback));
    exitDialog.show();
  }

  /**
   * Both handlers dismiss the dialog before calling the SDK callback. Cancel keeps the user in the
   * room.
   */
  public static void cancelExitDialog(ConfirmDialog exitDialog, LPRoomListener.LPRoomExitCallback exitCallback) {
    exitDialog.dismiss();
    exitCallback.cancel();
  }

  /**
   * Confirm tells the SDK to leave the room.
   */
  public static void confirmExitDialog(ConfirmDialog exitDialog, LPRoomListener.LPRoomExitCallback exitCallback) {
    exitDialog.dismiss();
    exitCallback.exit();
  }
}
