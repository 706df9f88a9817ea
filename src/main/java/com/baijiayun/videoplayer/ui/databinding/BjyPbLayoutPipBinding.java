/*
 * Binds the pip layout to typed fields: back, close and play images, a SeekBar, and a FrameLayout
 * named videoContainer, all under a ConstraintLayout root. inflate builds the tree and hands it to
 * bind. bind looks up each child by id in turn and throws, naming the first one that is absent.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbLayoutPipBinding implements HasRootView {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final SeekBar playerSeekBar;

  @NonNull
  public final FrameLayout videoContainer;

  private BjyPbLayoutPipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull ImageView closeIv, @NonNull ImageView playIv, @NonNull SeekBar playerSeekBar,
      @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.closeIv = closeIv;
    this.playIv = playIv;
    this.playerSeekBar = playerSeekBar;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The order is back, close, play, seek bar, container. For a layout that lacks only
   * player_seek_bar, the first three lookups pass, id is left at player_seek_bar, and the message
   * names it.
   */
  @NonNull
  public static BjyPbLayoutPipBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewFinder.findView(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      // The id close_iv is also used by the room outline binding. Each binding resolves it against
      // its own rootView.
      id = R.id.close_iv;
      ImageView closeIv = ViewFinder.findView(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.play_iv;
      ImageView playIv = ViewFinder.findView(rootView, id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.player_seek_bar;
      SeekBar playerSeekBar = ViewFinder.findView(rootView, id);
      if (playerSeekBar == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewFinder.findView(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups succeed.
      return new BjyPbLayoutPipBinding((ConstraintLayout) rootView, backIv, closeIv, playIv,
          playerSeekBar, videoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BjyPbLayoutPipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbLayoutPipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root, with layout params taken from the parent when one is given.
    View root = inflater.inflate(R.layout.bjy_pb_layout_pip, parent, false);
    // Attaching by hand requires a non-null parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
