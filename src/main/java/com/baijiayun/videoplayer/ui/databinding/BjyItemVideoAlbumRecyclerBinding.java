/*
 * Binds a list item layout rooted in a ConstraintLayout, exposing two ImageViews and a TextView as
 * final fields. inflate creates the item view and hands it to bind. bind finds the children by id
 * in order and throws an error naming the first one that is absent.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baijiayun.videoplayer.ui.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

/**
 * A view binding for the bjy_item_video_album_recycler layout.
 */
public final class BjyItemVideoAlbumRecyclerBinding implements HasRootView {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView albumItemIv;

  @NonNull
  public final TextView albumItemTv;

  @NonNull
  public final ImageView albumSelectedIconIv;

  /**
   * Reachable only from bind, so every field is non-null once an instance exists.
   */
  private BjyItemVideoAlbumRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView albumItemIv, @NonNull TextView albumItemTv,
      @NonNull ImageView albumSelectedIconIv) {
    this.rootView = rootView;
    this.albumItemIv = albumItemIv;
    this.albumItemTv = albumItemTv;
    this.albumSelectedIconIv = albumSelectedIconIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyItemVideoAlbumRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyItemVideoAlbumRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by addView rather than by the inflater, so the returned root is always
    // the item view itself; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.bjy_item_video_album_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyItemVideoAlbumRecyclerBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be named in the error.
    int id;
    // Each step assigns id before its lookup, so after a break id still names the view that
    // failed. For example, if album_item_tv is absent, id equals R.id.album_item_tv and the icon
    // lookup after it never runs.
    missingId: {
      id = R.id.album_item_iv;
      ImageView albumItemIv = (ImageView) ViewFinder.findView(rootView, id);
      if (albumItemIv == null) {
        break missingId;
      }

      id = R.id.album_item_tv;
      TextView albumItemTv = (TextView) ViewFinder.findView(rootView, id);
      if (albumItemTv == null) {
        break missingId;
      }

      id = R.id.album_selected_icon_iv;
      ImageView albumSelectedIconIv = (ImageView) ViewFinder.findView(rootView, id);
      if (albumSelectedIconIv == null) {
        break missingId;
      }

      // The root cast succeeds only when the layout's top-level view is a ConstraintLayout;
      // otherwise ClassCastException is thrown instead of the missing-view error.
      return new BjyItemVideoAlbumRecyclerBinding((ConstraintLayout) rootView, albumItemIv,
          albumItemTv, albumSelectedIconIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
