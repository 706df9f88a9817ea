/*
 * Holds typed references to the views of the video quiz dialog layout. Callers either inflate the
 * layout through one of the two inflate methods or pass an already inflated root to bind. Both
 * paths end in bind, which looks up each child view by ID and stops at the first one that is
 * absent. Otherwise it hands every found view to the private constructor. The window container is
 * not looked up; it is the root itself, so that field and getRoot return the same object.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

import com.baijiayun.videoplayer.ui.R;

/**
 * 视频测验弹窗
 */
public final class BjyPbDialogVideoQuizBinding implements HasRootView {
  /**
   * Root passed to bind and returned by getRoot. bind casts it to ConstraintLayout, so a layout
   * whose top view is another type fails with ClassCastException rather than with the missing-view
   * exception.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView videoQuizBackoffTip;

  /**
   * 提交
   */
  @NonNull
  public final TextView videoQuizConfirmTv;

  @NonNull
  public final ConstraintLayout videoQuizContainer;

  @NonNull
  public final ConstraintLayout videoQuizContentContainer;

  /**
   * 题目配图
   */
  @NonNull
  public final ImageView videoQuizIllustrationIv;

  @NonNull
  public final RecyclerView videoQuizOptionsRecycler;

  @NonNull
  public final TextView videoQuizResultAnalysisTv;

  @NonNull
  public final ConstraintLayout videoQuizResultContainer;

  @NonNull
  public final ImageView videoQuizResultIv;

  /**
   * 跳过问答
   */
  @NonNull
  public final TextView videoQuizSkipTv;

  @NonNull
  public final View videoQuizSplit;

  @NonNull
  public final TextView videoQuizTitleTv;

  /**
   * 视频测验类型
   */
  @NonNull
  public final TextView videoQuizTypeTv;

  /**
   * 最外层容器
   */
  @NonNull
  public final ConstraintLayout videoQuizWindowContainer;

  /**
   * 视频测验标题
   */
  @NonNull
  public final TextView videoQuizWindowTitle;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view, so each
   * field of an existing instance refers to a found view.
   */
  private BjyPbDialogVideoQuizBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView videoQuizBackoffTip, @NonNull TextView videoQuizConfirmTv,
      @NonNull ConstraintLayout videoQuizContainer,
      @NonNull ConstraintLayout videoQuizContentContainer,
      @NonNull ImageView videoQuizIllustrationIv, @NonNull RecyclerView videoQuizOptionsRecycler,
      @NonNull TextView videoQuizResultAnalysisTv,
      @NonNull ConstraintLayout videoQuizResultContainer, @NonNull ImageView videoQuizResultIv,
      @NonNull TextView videoQuizSkipTv, @NonNull View videoQuizSplit,
      @NonNull TextView videoQuizTitleTv, @NonNull TextView videoQuizTypeTv,
      @NonNull ConstraintLayout videoQuizWindowContainer,
      @NonNull TextView videoQuizWindowTitle) {
    this.rootView = rootView;
    this.videoQuizBackoffTip = videoQuizBackoffTip;
    this.videoQuizConfirmTv = videoQuizConfirmTv;
    this.videoQuizContainer = videoQuizContainer;
    this.videoQuizContentContainer = videoQuizContentContainer;
    this.videoQuizIllustrationIv = videoQuizIllustrationIv;
    this.videoQuizOptionsRecycler = videoQuizOptionsRecycler;
    this.videoQuizResultAnalysisTv = videoQuizResultAnalysisTv;
    this.videoQuizResultContainer = videoQuizResultContainer;
    this.videoQuizResultIv = videoQuizResultIv;
    this.videoQuizSkipTv = videoQuizSkipTv;
    this.videoQuizSplit = videoQuizSplit;
    this.videoQuizTitleTv = videoQuizTitleTv;
    this.videoQuizTypeTv = videoQuizTypeTv;
    this.videoQuizWindowContainer = videoQuizWindowContainer;
    this.videoQuizWindowTitle = videoQuizWindowTitle;
  }

  /**
   * Returns the view given to bind, which for this layout is also the object held in
   * videoQuizWindowContainer.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbDialogVideoQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and LayoutInflater ignores the root's layout
    // attributes until a caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbDialogVideoQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that LayoutInflater can build layout parameters for the root
    // from it. Attaching is done separately in the next step, so the method returns the layout
    // root and not the parent. When attachToParent is true, parent must not be null, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.bjy_pb_dialog_video_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout lacking any expected view throws even after it
    // has been attached to the parent.
    return bind(root);
  }

  @NonNull
  public static BjyPbDialogVideoQuizBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    // Each step stores the ID in id before the lookup, so when a null result breaks out of the
    // block, id still holds the view that was not found. Views are checked in the order written,
    // so if several are absent only the first in this order is reported. For example, if both the
    // confirm view and the skip view are missing, the message names video_quiz_confirm_tv.
    missingId: {
      id = R.id.video_quiz_backoff_tip;
      TextView videoQuizBackoffTip = ViewFinder.findView(rootView, id);
      if (videoQuizBackoffTip == null) {
        break missingId;
      }

      id = R.id.video_quiz_confirm_tv;
      TextView videoQuizConfirmTv = ViewFinder.findView(rootView, id);
      if (videoQuizConfirmTv == null) {
        break missingId;
      }

      id = R.id.video_quiz_container;
      ConstraintLayout videoQuizContainer = ViewFinder.findView(rootView, id);
      if (videoQuizContainer == null) {
        break missingId;
      }

      id = R.id.video_quiz_content_container;
      ConstraintLayout videoQuizContentContainer = ViewFinder.findView(rootView, id);
      if (videoQuizContentContainer == null) {
        break missingId;
      }

      id = R.id.video_quiz_illustration_iv;
      ImageView videoQuizIllustrationIv = ViewFinder.findView(rootView, id);
      if (videoQuizIllustrationIv == null) {
        break missingId;
      }

      id = R.id.video_quiz_options_recycler;
      RecyclerView videoQuizOptionsRecycler = ViewFinder.findView(rootView, id);
      if (videoQuizOptionsRecycler == null) {
        break missingId;
      }

      id = R.id.video_quiz_result_analysis_tv;
      TextView videoQuizResultAnalysisTv = ViewFinder.findView(rootView, id);
      if (videoQuizResultAnalysisTv == null) {
        break missingId;
      }

      id = R.id.video_quiz_result_container;
      ConstraintLayout videoQuizResultContainer = ViewFinder.findView(rootView, id);
      if (videoQuizResultContainer == null) {
        break missingId;
      }

      id = R.id.video_quiz_result_iv;
      ImageView videoQuizResultIv = ViewFinder.findView(rootView, id);
      if (videoQuizResultIv == null) {
        break missingId;
      }

      id = R.id.video_quiz_skip_tv;
      TextView videoQuizSkipTv = ViewFinder.findView(rootView, id);
      if (videoQuizSkipTv == null) {
        break missingId;
      }

      id = R.id.video_quiz_split;
      View videoQuizSplit = ViewFinder.findView(rootView, id);
      if (videoQuizSplit == null) {
        break missingId;
      }

      id = R.id.video_quiz_title_tv;
      TextView videoQuizTitleTv = ViewFinder.findView(rootView, id);
      if (videoQuizTitleTv == null) {
        break missingId;
      }

      id = R.id.video_quiz_type_tv;
      TextView videoQuizTypeTv = ViewFinder.findView(rootView, id);
      if (videoQuizTypeTv == null) {
        break missingId;
      }

      // The outermost container is not found by ID; it is the root cast to ConstraintLayout, so no
      // missing-view check applies to it.
      ConstraintLayout videoQuizWindowContainer = (ConstraintLayout) rootView;

      id = R.id.video_quiz_window_title;
      TextView videoQuizWindowTitle = ViewFinder.findView(rootView, id);
      if (videoQuizWindowTitle == null) {
        break missingId;
      }

      // This point is reached only when all fourteen lookups succeeded. The root is cast a second
      // time for the constructor's first argument.
      return new BjyPbDialogVideoQuizBinding((ConstraintLayout) rootView, videoQuizBackoffTip,
          videoQuizConfirmTv, videoQuizContainer, videoQuizContentContainer, videoQuizIllustrationIv,
          videoQuizOptionsRecycler, videoQuizResultAnalysisTv, videoQuizResultContainer,
          videoQuizResultIv, videoQuizSkipTv, videoQuizSplit, videoQuizTitleTv, videoQuizTypeTv,
          videoQuizWindowContainer, videoQuizWindowTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID left in id into its
    // resource name, so the NullPointerException message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
