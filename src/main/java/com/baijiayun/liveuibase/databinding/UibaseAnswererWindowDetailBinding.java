/*
 * Binds the views of the uibase_answerer_window_detail layout to typed fields. inflate builds the
 * tree from that layout and passes its root to bind. bind looks up nine child views by id,
 * including a ConstraintLayout Guideline, and returns a binding only when every one is found. bind
 * casts the root to ConstraintLayout, so the layout's top element must be one. No state is shared
 * between instances; each holds the views of one inflated tree.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

import com.baijiayun.livebase.widgets.view.StateTextView;
import com.baijiayun.liveuibase.R;

/**
 * The fields are final and set once by the private constructor, which only bind calls after all
 * lookups succeed.
 */
public final class UibaseAnswererWindowDetailBinding implements HasRootView {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout answerDetailClickContainer;

  /**
   * A Guideline is itself a View, so it is found and bound the same way as the visible children.
   */
  @NonNull
  public final Guideline detailGuideline;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ImageView noDataIv;

  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final StateTextView tvReedit;

  @NonNull
  public final TextView tvReturn;

  @NonNull
  public final TextView tvRightAnswer;

  private UibaseAnswererWindowDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout answerDetailClickContainer, @NonNull Guideline detailGuideline,
      @NonNull View dividerView, @NonNull ListView listView, @NonNull ImageView noDataIv,
      @NonNull TextView noDataTv, @NonNull StateTextView tvReedit, @NonNull TextView tvReturn,
      @NonNull TextView tvRightAnswer) {
    this.rootView = rootView;
    this.answerDetailClickContainer = answerDetailClickContainer;
    this.detailGuideline = detailGuideline;
    this.dividerView = dividerView;
    this.listView = listView;
    this.noDataIv = noDataIv;
    this.noDataTv = noDataTv;
    this.tvReedit = tvReedit;
    this.tvReturn = tvReturn;
    this.tvRightAnswer = tvRightAnswer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UibaseAnswererWindowDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UibaseAnswererWindowDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // without attaching it; attaching is left to the next step.
    View root = inflater.inflate(R.layout.uibase_answerer_window_detail, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UibaseAnswererWindowDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn and reports the first missing id.
    int id;
    // Each break leaves id at the lookup that failed, and the code after the block turns that id
    // into the message.
    missingId: {
      id = R.id.answer_detail_click_container;
      RelativeLayout answerDetailClickContainer = ViewFinder.findView(rootView, id);
      if (answerDetailClickContainer == null) {
        break missingId;
      }

      id = R.id.detail_guideline;
      Guideline detailGuideline = ViewFinder.findView(rootView, id);
      if (detailGuideline == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewFinder.findView(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewFinder.findView(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.no_data_iv;
      ImageView noDataIv = ViewFinder.findView(rootView, id);
      if (noDataIv == null) {
        break missingId;
      }

      id = R.id.no_data_tv;
      TextView noDataTv = ViewFinder.findView(rootView, id);
      if (noDataTv == null) {
        break missingId;
      }

      id = R.id.tv_reedit;
      StateTextView tvReedit = ViewFinder.findView(rootView, id);
      if (tvReedit == null) {
        break missingId;
      }

      id = R.id.tv_return;
      TextView tvReturn = ViewFinder.findView(rootView, id);
      if (tvReturn == null) {
        break missingId;
      }

      id = R.id.tv_right_answer;
      TextView tvRightAnswer = ViewFinder.findView(rootView, id);
      if (tvRightAnswer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even though all
      // nine lookups succeeded.
      return new UibaseAnswererWindowDetailBinding((ConstraintLayout) rootView,
          answerDetailClickContainer, detailGuideline, dividerView, listView, noDataIv, noDataTv,
          tvReedit, tvReturn, tvRightAnswer);
    }
    // For example, if the first eight views are found but tv_right_answer is not, id is
    // R.id.tv_right_answer and getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
