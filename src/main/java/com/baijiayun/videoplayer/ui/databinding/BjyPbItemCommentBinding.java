/*
 * Maps R.layout.bjy_pb_item_comment onto a holder with five typed children: a RoundImageView, two
 * TextViews and two ImageViews, under a ConstraintLayout root. bind is the only place a holder is
 * built. It looks up the children one by one, and the first missing id aborts with a
 * NullPointerException that carries that id's resource name. The inflate overloads produce a root
 * from the layout and delegate to bind, so they fail the same way.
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
import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

import com.baijiayun.livebase.widgets.view.RoundImageView;
import com.baijiayun.videoplayer.ui.R;

public final class BjyPbItemCommentBinding implements HasRootView {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView itemCommentAvatarIv;

  @NonNull
  public final TextView itemCommentContentTv;

  @NonNull
  public final ImageView itemCommentDeleteIv;

  @NonNull
  public final ImageView itemCommentLikeIv;

  @NonNull
  public final TextView itemCommentTimeTv;

  /**
   * Reached only from bind after all five lookups succeeded, so every field here is non-null.
   */
  private BjyPbItemCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView itemCommentAvatarIv, @NonNull TextView itemCommentContentTv,
      @NonNull ImageView itemCommentDeleteIv, @NonNull ImageView itemCommentLikeIv,
      @NonNull TextView itemCommentTimeTv) {
    this.rootView = rootView;
    this.itemCommentAvatarIv = itemCommentAvatarIv;
    this.itemCommentContentTv = itemCommentContentTv;
    this.itemCommentDeleteIv = itemCommentDeleteIv;
    this.itemCommentLikeIv = itemCommentLikeIv;
    this.itemCommentTimeTv = itemCommentTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Order of checks: avatar, content, delete, like, time. For example, if delete and time are both
   * absent, the break at the third lookup skips the rest, and the error names
   * item_comment_delete_iv. The root is cast to ConstraintLayout last.
   */
  @NonNull
  public static BjyPbItemCommentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.item_comment_avatar_iv;
      RoundImageView itemCommentAvatarIv = ViewFinder.findView(rootView, id);
      if (itemCommentAvatarIv == null) {
        break missingId;
      }

      id = R.id.item_comment_content_tv;
      TextView itemCommentContentTv = ViewFinder.findView(rootView, id);
      if (itemCommentContentTv == null) {
        break missingId;
      }

      id = R.id.item_comment_delete_iv;
      ImageView itemCommentDeleteIv = ViewFinder.findView(rootView, id);
      if (itemCommentDeleteIv == null) {
        break missingId;
      }

      id = R.id.item_comment_like_iv;
      ImageView itemCommentLikeIv = ViewFinder.findView(rootView, id);
      if (itemCommentLikeIv == null) {
        break missingId;
      }

      id = R.id.item_comment_time_tv;
      TextView itemCommentTimeTv = ViewFinder.findView(rootView, id);
      if (itemCommentTimeTv == null) {
        break missingId;
      }

      return new BjyPbItemCommentBinding((ConstraintLayout) rootView, itemCommentAvatarIv,
          itemCommentContentTv, itemCommentDeleteIv, itemCommentLikeIv, itemCommentTimeTv);
    }
    // getResourceName yields the package:id/entry form of the failing id, for instance ending in
    // id/item_comment_like_iv when the like icon is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BjyPbItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching; the caller adds the returned root wherever
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent only for layout params keeps the returned view the inflated root. addView then
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bjy_pb_item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
