/*
 * Binds a playback screen layout rooted in a ConstraintLayout that holds a left
 * BJYPlaybackContainer, two right-side ConstraintLayout containers, a switch image and a
 * RelativeLayout container. inflate builds the view tree and passes it to bind. bind finds the
 * five children by id in a fixed order and builds the binding only when every one is found.
 * Otherwise it throws a NullPointerException naming the first absent id. The binding holds
 * references only; it does not move, reparent or configure any view.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.widget.BJYPlaybackContainer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

/**
 * A view binding for the bjy_pb_acitivity_video_play_triple layout.
 */
public final class BjyPbAcitivityVideoPlayTripleBinding implements HasRootView {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as BJYPlaybackContainer, so the cast in bind fails with ClassCastException if the layout
   * places a different view under left_container.
   */
  @NonNull
  public final BJYPlaybackContainer leftContainer;

  @NonNull
  public final ConstraintLayout rightBottomContainer;

  @NonNull
  public final ConstraintLayout rightTopContainer;

  /**
   * Declared as AppCompatImageView rather than ImageView, so the view under switch_iv must be that
   * class or a subclass.
   */
  @NonNull
  public final AppCompatImageView switchIv;

  @NonNull
  public final RelativeLayout videoRootContainer;

  /**
   * Private and reached only from bind, after every argument has been checked for null.
   */
  private BjyPbAcitivityVideoPlayTripleBinding(@NonNull ConstraintLayout rootView,
      @NonNull BJYPlaybackContainer leftContainer,
      @NonNull ConstraintLayout rightBottomContainer,
      @NonNull ConstraintLayout rightTopContainer, @NonNull AppCompatImageView switchIv,
      @NonNull RelativeLayout videoRootContainer) {
    this.rootView = rootView;
    this.leftContainer = leftContainer;
    this.rightBottomContainer = rightBottomContainer;
    this.rightTopContainer = rightTopContainer;
    this.switchIv = switchIv;
    this.videoRootContainer = videoRootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbAcitivityVideoPlayTripleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbAcitivityVideoPlayTripleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; when attachToParent is true it is done by addView
    // below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.bjy_pb_acitivity_video_play_triple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbAcitivityVideoPlayTripleBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups stop at the first absence. If both right containers are missing, the error names
    // right_bottom_container, because it is checked first and right_top_container is never looked
    // up.
    missingId: {
      id = R.id.left_container;
      BJYPlaybackContainer leftContainer = (BJYPlaybackContainer) ViewFinder.findView(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.right_bottom_container;
      ConstraintLayout rightBottomContainer = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (rightBottomContainer == null) {
        break missingId;
      }

      id = R.id.right_top_container;
      ConstraintLayout rightTopContainer = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (rightTopContainer == null) {
        break missingId;
      }

      id = R.id.switch_iv;
      AppCompatImageView switchIv = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (switchIv == null) {
        break missingId;
      }

      id = R.id.video_root_container;
      RelativeLayout videoRootContainer = (RelativeLayout) ViewFinder.findView(rootView, id);
      if (videoRootContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top-level view is not a
      // ConstraintLayout.
      return new BjyPbAcitivityVideoPlayTripleBinding((ConstraintLayout) rootView, leftContainer,
          rightBottomContainer, rightTopContainer, switchIv, videoRootContainer);
    }
    // getResourceName turns the failed id into its full resource name, in the form
    // package:type/entry, and appends it to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
