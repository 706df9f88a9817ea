/*
 * Binds R.layout.bjy_pb_item_outline_triple to a holder with a TextView, two AppCompatImageViews
 * and the ConstraintLayout root. bind looks the three children up by id in field order. The first
 * absent child stops the lookups and throws a NullPointerException carrying that child's resource
 * name; otherwise bind returns a holder with all fields set. Each inflate overload creates the
 * root from the layout and then calls bind on it.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbItemOutlineTripleBinding implements HasRootView {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final AppCompatImageView playContentIv;

  @NonNull
  public final AppCompatImageView playStatusIv;

  /**
   * Private and called only from bind, after every lookup has returned a non-null view.
   */
  private BjyPbItemOutlineTripleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTv, @NonNull AppCompatImageView playContentIv,
      @NonNull AppCompatImageView playStatusIv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.playContentIv = playContentIv;
    this.playStatusIv = playStatusIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks content_tv, then play_content_iv, then play_status_iv. If the two image views are both
   * missing, the message names play_content_iv, since the break skips the last lookup.
   */
  @NonNull
  public static BjyPbItemOutlineTripleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewFinder.findView(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.play_content_iv;
      AppCompatImageView playContentIv = ViewFinder.findView(rootView, id);
      if (playContentIv == null) {
        break missingId;
      }

      id = R.id.play_status_iv;
      AppCompatImageView playStatusIv = ViewFinder.findView(rootView, id);
      if (playStatusIv == null) {
        break missingId;
      }

      return new BjyPbItemOutlineTripleBinding((ConstraintLayout) rootView, contentTv,
          playContentIv, playStatusIv);
    }
    // The message uses the full resource name, so a missing status icon reports a name ending in
    // id/play_status_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BjyPbItemOutlineTripleBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent and false, giving a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbItemOutlineTripleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so bind gets the layout root.
    // attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.bjy_pb_item_outline_triple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
