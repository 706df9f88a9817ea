package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baijiayun.videoplayer.ui.R;

import g.o0_2;
import g.q0_2;

import ui.lookup.c_2;
import ui.lookup.d_2;

/**
 * A view binding for the bjy_item_video_album_recycler layout.
 */
public final class BjyItemVideoAlbumRecyclerBinding implements c_2 {
  /**
   * Returned by `getRoot`. `bind` casts the given view to ConstraintLayout, so the item layout's
   * top element must be one.
   */
  @o0_2
  private final ConstraintLayout rootView;

  @o0_2
  public final ImageView albumItemIv;

  @o0_2
  public final TextView albumItemTv;

  @o0_2
  public final ImageView albumSelectedIconIv;

  private BjyItemVideoAlbumRecyclerBinding(@o0_2 ConstraintLayout rootView,
      @o0_2 ImageView albumItemIv, @o0_2 TextView albumItemTv,
      @o0_2 ImageView albumSelectedIconIv) {
    this.rootView = rootView;
    this.albumItemIv = albumItemIv;
    this.albumItemTv = albumItemTv;
    this.albumSelectedIconIv = albumSelectedIconIv;
  }

  @Override
  @o0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static BjyItemVideoAlbumRecyclerBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static BjyItemVideoAlbumRecyclerBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout params still apply. With `attachToParent` true, the
    // parent must be non-null or `addView` throws.
    View root = inflater.inflate(R.layout.bjy_item_video_album_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static BjyItemVideoAlbumRecyclerBinding bind(@o0_2 View rootView) {
    // Holds the id of the view being looked up, so a missing one can be named in the error.
    int id;
    // Any null lookup jumps past the return to the throw below, naming the first missing id. Views
    // after it are not checked.
    missingId: {
      id = R.id.album_item_iv;
      ImageView albumItemIv = (ImageView) d_2.a(rootView, id);
      if (albumItemIv == null) {
        break missingId;
      }

      id = R.id.album_item_tv;
      TextView albumItemTv = (TextView) d_2.a(rootView, id);
      if (albumItemTv == null) {
        break missingId;
      }

      id = R.id.album_selected_icon_iv;
      ImageView albumSelectedIconIv = (ImageView) d_2.a(rootView, id);
      if (albumSelectedIconIv == null) {
        break missingId;
      }

      return new BjyItemVideoAlbumRecyclerBinding((ConstraintLayout) rootView, albumItemIv,
          albumItemTv, albumSelectedIconIv);
    }
    // Only reached through a break. `id` then holds the id of the view that was not found, and it
    // is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
