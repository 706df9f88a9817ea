/*
 * Binds the views of the uibase_answerer_layout_options layout to typed fields. Either inflate
 * overload builds the view tree from that layout and passes its root to bind. bind looks up the
 * four child views by id and builds the binding from them, or throws if any is absent. The root
 * must be a ConstraintLayout, because bind casts it to one.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

import com.baijiayun.liveuibase.R;

/**
 * Instances are made only by bind, so every public field holds a view that was found under the
 * root.
 */
public final class UibaseAnswererLayoutOptionsBinding implements HasRootView {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivSub;

  @NonNull
  public final RelativeLayout rlOptionsContainer;

  @NonNull
  public final TextView tvSettingAnswer;

  private UibaseAnswererLayoutOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAdd, @NonNull AppCompatImageView ivSub,
      @NonNull RelativeLayout rlOptionsContainer, @NonNull TextView tvSettingAnswer) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivSub = ivSub;
    this.rlOptionsContainer = rlOptionsContainer;
    this.tvSettingAnswer = tvSettingAnswer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UibaseAnswererLayoutOptionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UibaseAnswererLayoutOptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is still handed to LayoutInflater with attachToRoot false, so the root gets
    // layout params from it without being attached; attaching is done separately below.
    View root = inflater.inflate(R.layout.uibase_answerer_layout_options, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UibaseAnswererLayoutOptionsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn and reports the first missing id.
    int id;
    missingId: {
      id = R.id.iv_add;
      AppCompatImageView ivAdd = ViewFinder.findView(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_sub;
      AppCompatImageView ivSub = ViewFinder.findView(rootView, id);
      if (ivSub == null) {
        break missingId;
      }

      id = R.id.rl_options_container;
      RelativeLayout rlOptionsContainer = ViewFinder.findView(rootView, id);
      if (rlOptionsContainer == null) {
        break missingId;
      }

      id = R.id.tv_setting_answer;
      TextView tvSettingAnswer = ViewFinder.findView(rootView, id);
      if (tvSettingAnswer == null) {
        break missingId;
      }

      return new UibaseAnswererLayoutOptionsBinding((ConstraintLayout) rootView, ivAdd, ivSub,
          rlOptionsContainer, tvSettingAnswer);
    }
    // This is reached only by a break, so id holds the first id whose lookup returned null. For
    // example, if iv_add is found and iv_sub is not, the message names iv_sub in the
    // package:id/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
