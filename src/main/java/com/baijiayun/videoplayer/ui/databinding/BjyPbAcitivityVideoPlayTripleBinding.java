package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.widget.BJYPlaybackContainer;

import g.o0_2;
import g.q0_2;

import ui.lookup.c_2;
import ui.lookup.d_2;

/**
 * A view binding for the bjy_pb_acitivity_video_play_triple layout.
 */
public final class BjyPbAcitivityVideoPlayTripleBinding implements c_2 {
  /**
   * The root is a ConstraintLayout holding the three containers. `bind` casts to it without a
   * check.
   */
  @o0_2
  private final ConstraintLayout rootView;

  @o0_2
  public final BJYPlaybackContainer leftContainer;

  @o0_2
  public final ConstraintLayout rightBottomContainer;

  @o0_2
  public final ConstraintLayout rightTopContainer;

  /**
   * Typed as AppCompatImageView here, so the layout must declare that class or a subclass for the
   * cast in `bind` to succeed.
   */
  @o0_2
  public final AppCompatImageView switchIv;

  @o0_2
  public final RelativeLayout videoRootContainer;

  private BjyPbAcitivityVideoPlayTripleBinding(@o0_2 ConstraintLayout rootView,
      @o0_2 BJYPlaybackContainer leftContainer,
      @o0_2 ConstraintLayout rightBottomContainer,
      @o0_2 ConstraintLayout rightTopContainer, @o0_2 AppCompatImageView switchIv,
      @o0_2 RelativeLayout videoRootContainer) {
    this.rootView = rootView;
    this.leftContainer = leftContainer;
    this.rightBottomContainer = rightBottomContainer;
    this.rightTopContainer = rightTopContainer;
    this.switchIv = switchIv;
    this.videoRootContainer = videoRootContainer;
  }

  @Override
  @o0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static BjyPbAcitivityVideoPlayTripleBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static BjyPbAcitivityVideoPlayTripleBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so a non-null parent still supplies layout params.
    // `attachToParent` with a null parent fails at `addView`.
    View root = inflater.inflate(R.layout.bjy_pb_acitivity_video_play_triple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static BjyPbAcitivityVideoPlayTripleBinding bind(@o0_2 View rootView) {
    // Holds the id of the view being looked up, so a missing one can be named in the error.
    int id;
    // Five lookups run in field order. The first null breaks out with `id` holding that view's id,
    // and none of the later views are checked.
    missingId: {
      id = R.id.left_container;
      BJYPlaybackContainer leftContainer = (BJYPlaybackContainer) d_2.a(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.right_bottom_container;
      ConstraintLayout rightBottomContainer = (ConstraintLayout) d_2.a(rootView, id);
      if (rightBottomContainer == null) {
        break missingId;
      }

      id = R.id.right_top_container;
      ConstraintLayout rightTopContainer = (ConstraintLayout) d_2.a(rootView, id);
      if (rightTopContainer == null) {
        break missingId;
      }

      id = R.id.switch_iv;
      AppCompatImageView switchIv = (AppCompatImageView) d_2.a(rootView, id);
      if (switchIv == null) {
        break missingId;
      }

      id = R.id.video_root_container;
      RelativeLayout videoRootContainer = (RelativeLayout) d_2.a(rootView, id);
      if (videoRootContainer == null) {
        break missingId;
      }

      return new BjyPbAcitivityVideoPlayTripleBinding((ConstraintLayout) rootView, leftContainer,
          rightBottomContainer, rightTopContainer, switchIv, videoRootContainer);
    }
    // `getResourceName` turns the failing id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
