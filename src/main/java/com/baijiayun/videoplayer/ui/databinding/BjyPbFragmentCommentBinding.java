/*
 * Binds the comment area layout, whose ConstraintLayout root holds a RecyclerView, a
 * SmartRefreshLayout, a RelativeLayout, text views and image views. The inflate methods build the
 * tree from bjy_pb_fragment_comment and hand it to bind. bind finds the seven children by ID and
 * fails on the first absent one with a NullPointerException that names it. bind can also be called
 * directly on a root inflated elsewhere, as long as that root is a ConstraintLayout.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

import com.baijiayun.videoplayer.ui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 评论区主体布局
 */
public final class BjyPbFragmentCommentBinding implements HasRootView {
  /**
   * Private and exposed only through getRoot. Its ConstraintLayout type is why bind casts the root
   * it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commentEmptyIv;

  /**
   * 评论区为空时的提示
   */
  @NonNull
  public final TextView commentEmptyTv;

  /**
   * 评论 RecyclerView
   */
  @NonNull
  public final RecyclerView commentRecycler;

  @NonNull
  public final RelativeLayout commentRl;

  /**
   * 打开评论输入框区域
   */
  @NonNull
  public final AppCompatImageView openCommentExpressionIv;

  @NonNull
  public final TextView openCommentTv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Called only by bind, after all seven lookups have returned a view.
   */
  private BjyPbFragmentCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commentEmptyIv, @NonNull TextView commentEmptyTv,
      @NonNull RecyclerView commentRecycler, @NonNull RelativeLayout commentRl,
      @NonNull AppCompatImageView openCommentExpressionIv, @NonNull TextView openCommentTv,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.commentEmptyIv = commentEmptyIv;
    this.commentEmptyTv = commentEmptyTv;
    this.commentRecycler = commentRecycler;
    this.commentRl = commentRl;
    this.openCommentExpressionIv = openCommentExpressionIv;
    this.openCommentTv = openCommentTv;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbFragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and LayoutInflater ignores the root's layout
    // attributes until a caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbFragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets LayoutInflater build layout parameters
    // from it, while this method still returns the layout root. Setting attachToParent to true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.bjy_pb_fragment_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbFragmentCommentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    // The order of the lookups decides which ID is reported. With both comment_rl and
    // refreshLayout missing, id holds comment_rl when the block is left.
    missingId: {
      id = R.id.comment_empty_iv;
      ImageView commentEmptyIv = ViewFinder.findView(rootView, id);
      if (commentEmptyIv == null) {
        break missingId;
      }

      id = R.id.comment_empty_tv;
      TextView commentEmptyTv = ViewFinder.findView(rootView, id);
      if (commentEmptyTv == null) {
        break missingId;
      }

      id = R.id.comment_recycler;
      RecyclerView commentRecycler = ViewFinder.findView(rootView, id);
      if (commentRecycler == null) {
        break missingId;
      }

      id = R.id.comment_rl;
      RelativeLayout commentRl = ViewFinder.findView(rootView, id);
      if (commentRl == null) {
        break missingId;
      }

      id = R.id.open_comment_expression_iv;
      AppCompatImageView openCommentExpressionIv = ViewFinder.findView(rootView, id);
      if (openCommentExpressionIv == null) {
        break missingId;
      }

      id = R.id.open_comment_tv;
      TextView openCommentTv = ViewFinder.findView(rootView, id);
      if (openCommentTv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewFinder.findView(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new BjyPbFragmentCommentBinding((ConstraintLayout) rootView, commentEmptyIv,
          commentEmptyTv, commentRecycler, commentRl, openCommentExpressionIv, openCommentTv,
          refreshLayout);
    }
    // Converts the stored numeric ID to its resource name, so the message shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
