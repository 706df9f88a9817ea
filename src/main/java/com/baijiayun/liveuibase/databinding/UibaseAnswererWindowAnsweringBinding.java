/*
 * Binds the views of the uibase_answerer_window_answering layout to typed fields. An inflate
 * overload builds the tree from that layout and hands its root to bind. bind looks up eight child
 * views by id in a fixed order and returns a binding only when all are present. Two of the views
 * are StateTextView and the rest are plain View, RelativeLayout or TextView; bind casts the root
 * to ConstraintLayout.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

import com.baijiayun.livebase.widgets.view.StateTextView;
import com.baijiayun.liveuibase.R;

/**
 * Only bind calls the private constructor, so each field refers to a view that was present under
 * the root at bind time.
 */
public final class UibaseAnswererWindowAnsweringBinding implements HasRootView {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final RelativeLayout rlOptionsContainer;

  @NonNull
  public final View topDivider;

  @NonNull
  public final StateTextView tvEnd;

  @NonNull
  public final TextView tvEndtimeTip;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final StateTextView tvRevoke;

  @NonNull
  public final TextView tvSubmitCount;

  private UibaseAnswererWindowAnsweringBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull RelativeLayout rlOptionsContainer,
      @NonNull View topDivider, @NonNull StateTextView tvEnd, @NonNull TextView tvEndtimeTip,
      @NonNull TextView tvRemark, @NonNull StateTextView tvRevoke,
      @NonNull TextView tvSubmitCount) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.rlOptionsContainer = rlOptionsContainer;
    this.topDivider = topDivider;
    this.tvEnd = tvEnd;
    this.tvEndtimeTip = tvEndtimeTip;
    this.tvRemark = tvRemark;
    this.tvRevoke = tvRevoke;
    this.tvSubmitCount = tvSubmitCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UibaseAnswererWindowAnsweringBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UibaseAnswererWindowAnsweringBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here: the parent, if any, only supplies layout params, and
    // attaching is done by the next step.
    View root = inflater.inflate(R.layout.uibase_answerer_window_answering, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UibaseAnswererWindowAnsweringBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn and reports the first missing id.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the error path,
    // with id still set to the id that failed.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewFinder.findView(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.rl_options_container;
      RelativeLayout rlOptionsContainer = ViewFinder.findView(rootView, id);
      if (rlOptionsContainer == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewFinder.findView(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_end;
      StateTextView tvEnd = ViewFinder.findView(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_endtime_tip;
      TextView tvEndtimeTip = ViewFinder.findView(rootView, id);
      if (tvEndtimeTip == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewFinder.findView(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_revoke;
      StateTextView tvRevoke = ViewFinder.findView(rootView, id);
      if (tvRevoke == null) {
        break missingId;
      }

      id = R.id.tv_submit_count;
      TextView tvSubmitCount = ViewFinder.findView(rootView, id);
      if (tvSubmitCount == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a ConstraintLayout; any other view type
      // throws ClassCastException here, even after all eight lookups succeed.
      return new UibaseAnswererWindowAnsweringBinding((ConstraintLayout) rootView, bottomDivider,
          rlOptionsContainer, topDivider, tvEnd, tvEndtimeTip, tvRemark, tvRevoke, tvSubmitCount);
    }
    // For example, if the first five views are found but tv_remark is not, id is R.id.tv_remark
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
