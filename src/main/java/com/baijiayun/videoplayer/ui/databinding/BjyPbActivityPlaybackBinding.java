package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.widget.BJYPlaybackContainer;
import com.baijiayun.videoplayer.ui.widget.BJYVideoView;
import com.baijiayun.videoplayer.ui.widget.CustomerGiftView;
import com.baijiayun.videoplayer.ui.widget.DragFrameLayout;

import g.o0_2;
import g.q0_2;

import ui.lookup.c_2;
import ui.lookup.d_2;

/**
 * A view binding for the bjy_pb_activity_playback layout.
 */
public final class BjyPbActivityPlaybackBinding implements c_2 {
  /**
   * The same object is also exposed as `pbRoomRootContainer`.
   */
  @o0_2
  private final ConstraintLayout rootView;

  @o0_2
  public final DragFrameLayout activityCloudVideoContainer;

  @o0_2
  public final DragFrameLayout activityDialogQuestionTool;

  /**
   * Unlike the other fields, this holds a nested binding for an included layout, not a view.
   */
  @o0_2
  public final BjyPbLayoutAlbumEmptyBinding albumEmptyView;

  @o0_2
  public final FrameLayout flPbChatContentContainer;

  @o0_2
  public final BJYPlaybackContainer flPbContainerBig;

  @o0_2
  public final ImageView fragmentLeftMenuAnnouncement;

  @o0_2
  public final ImageView fragmentLeftMenuQuestionAnswer;

  @o0_2
  public final ImageView ivPbChatSwitch;

  @o0_2
  public final BJYVideoView pbBjyCloudVideoView;

  @o0_2
  public final LinearLayout pbBjyGiftContainer;

  @o0_2
  public final CustomerGiftView pbBjyGiftView;

  @o0_2
  public final BJYVideoView pbBjyVideoview;

  /**
   * Not looked up by id. `bind` assigns the root itself here, so this is always the same object
   * `getRoot` returns.
   */
  @o0_2
  public final ConstraintLayout pbRoomRootContainer;

  @o0_2
  public final ImageView switchIv;

  @o0_2
  public final DragFrameLayout videoDragLayout;

  private BjyPbActivityPlaybackBinding(@o0_2 ConstraintLayout rootView,
      @o0_2 DragFrameLayout activityCloudVideoContainer,
      @o0_2 DragFrameLayout activityDialogQuestionTool,
      @o0_2 BjyPbLayoutAlbumEmptyBinding albumEmptyView,
      @o0_2 FrameLayout flPbChatContentContainer,
      @o0_2 BJYPlaybackContainer flPbContainerBig,
      @o0_2 ImageView fragmentLeftMenuAnnouncement,
      @o0_2 ImageView fragmentLeftMenuQuestionAnswer, @o0_2 ImageView ivPbChatSwitch,
      @o0_2 BJYVideoView pbBjyCloudVideoView, @o0_2 LinearLayout pbBjyGiftContainer,
      @o0_2 CustomerGiftView pbBjyGiftView, @o0_2 BJYVideoView pbBjyVideoview,
      @o0_2 ConstraintLayout pbRoomRootContainer, @o0_2 ImageView switchIv,
      @o0_2 DragFrameLayout videoDragLayout) {
    this.rootView = rootView;
    this.activityCloudVideoContainer = activityCloudVideoContainer;
    this.activityDialogQuestionTool = activityDialogQuestionTool;
    this.albumEmptyView = albumEmptyView;
    this.flPbChatContentContainer = flPbChatContentContainer;
    this.flPbContainerBig = flPbContainerBig;
    this.fragmentLeftMenuAnnouncement = fragmentLeftMenuAnnouncement;
    this.fragmentLeftMenuQuestionAnswer = fragmentLeftMenuQuestionAnswer;
    this.ivPbChatSwitch = ivPbChatSwitch;
    this.pbBjyCloudVideoView = pbBjyCloudVideoView;
    this.pbBjyGiftContainer = pbBjyGiftContainer;
    this.pbBjyGiftView = pbBjyGiftView;
    this.pbBjyVideoview = pbBjyVideoview;
    this.pbRoomRootContainer = pbRoomRootContainer;
    this.switchIv = switchIv;
    this.videoDragLayout = videoDragLayout;
  }

  @Override
  @o0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static BjyPbActivityPlaybackBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static BjyPbActivityPlaybackBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Attaching is done by `addView` below rather than by the inflater. A null parent with
    // `attachToParent` true throws there.
    View root = inflater.inflate(R.layout.bjy_pb_activity_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static BjyPbActivityPlaybackBinding bind(@o0_2 View rootView) {
    // Holds the id of the view being looked up, so a missing one can be named in the error.
    int id;
    // Fifteen fields are filled from fourteen lookups plus the root. The first null lookup breaks
    // out, and the throw names its id.
    missingId: {
      id = R.id.activity_cloud_video_container;
      DragFrameLayout activityCloudVideoContainer = (DragFrameLayout) d_2.a(rootView, id);
      if (activityCloudVideoContainer == null) {
        break missingId;
      }

      id = R.id.activity_dialog_question_tool;
      DragFrameLayout activityDialogQuestionTool = (DragFrameLayout) d_2.a(rootView, id);
      if (activityDialogQuestionTool == null) {
        break missingId;
      }

      id = R.id.album_empty_view;
      // Kept as a plain View because it is the root of an included layout, handed to that layout's
      // own `bind`.
      View albumEmptyView = d_2.a(rootView, id);
      if (albumEmptyView == null) {
        break missingId;
      }
      // The nested `bind` checks the included layout's children itself. It throws its own error if
      // one is missing, before any remaining views here are looked up.
      BjyPbLayoutAlbumEmptyBinding binding_albumEmptyView = BjyPbLayoutAlbumEmptyBinding.bind(albumEmptyView);

      id = R.id.fl_pb_chat_content_container;
      FrameLayout flPbChatContentContainer = (FrameLayout) d_2.a(rootView, id);
      if (flPbChatContentContainer == null) {
        break missingId;
      }

      id = R.id.fl_pb_container_big;
      BJYPlaybackContainer flPbContainerBig = (BJYPlaybackContainer) d_2.a(rootView, id);
      if (flPbContainerBig == null) {
        break missingId;
      }

      id = R.id.fragment_left_menu_announcement;
      ImageView fragmentLeftMenuAnnouncement = (ImageView) d_2.a(rootView, id);
      if (fragmentLeftMenuAnnouncement == null) {
        break missingId;
      }

      id = R.id.fragment_left_menu_question_answer;
      ImageView fragmentLeftMenuQuestionAnswer = (ImageView) d_2.a(rootView, id);
      if (fragmentLeftMenuQuestionAnswer == null) {
        break missingId;
      }

      id = R.id.iv_pb_chat_switch;
      ImageView ivPbChatSwitch = (ImageView) d_2.a(rootView, id);
      if (ivPbChatSwitch == null) {
        break missingId;
      }

      id = R.id.pb_bjy_cloud_video_view;
      BJYVideoView pbBjyCloudVideoView = (BJYVideoView) d_2.a(rootView, id);
      if (pbBjyCloudVideoView == null) {
        break missingId;
      }

      id = R.id.pb_bjy_gift_container;
      LinearLayout pbBjyGiftContainer = (LinearLayout) d_2.a(rootView, id);
      if (pbBjyGiftContainer == null) {
        break missingId;
      }

      id = R.id.pb_bjy_gift_view;
      CustomerGiftView pbBjyGiftView = (CustomerGiftView) d_2.a(rootView, id);
      if (pbBjyGiftView == null) {
        break missingId;
      }

      id = R.id.pb_bjy_videoview;
      BJYVideoView pbBjyVideoview = (BJYVideoView) d_2.a(rootView, id);
      if (pbBjyVideoview == null) {
        break missingId;
      }

      // No lookup and no change to `id`, because the root was already passed in and cannot be
      // missing.
      ConstraintLayout pbRoomRootContainer = (ConstraintLayout) rootView;

      id = R.id.switch_iv;
      ImageView switchIv = (ImageView) d_2.a(rootView, id);
      if (switchIv == null) {
        break missingId;
      }

      id = R.id.video_drag_layout;
      DragFrameLayout videoDragLayout = (DragFrameLayout) d_2.a(rootView, id);
      if (videoDragLayout == null) {
        break missingId;
      }

      // Casting `rootView` throws ClassCastException unless the layout root is a ConstraintLayout.
      return new BjyPbActivityPlaybackBinding((ConstraintLayout) rootView,
          activityCloudVideoContainer, activityDialogQuestionTool, binding_albumEmptyView,
          flPbChatContentContainer, flPbContainerBig, fragmentLeftMenuAnnouncement,
          fragmentLeftMenuQuestionAnswer, ivPbChatSwitch, pbBjyCloudVideoView, pbBjyGiftContainer,
          pbBjyGiftView, pbBjyVideoview, pbRoomRootContainer, switchIv, videoDragLayout);
    }
    // Only reached through a break. `id` then holds the last id assigned, which belongs to the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
