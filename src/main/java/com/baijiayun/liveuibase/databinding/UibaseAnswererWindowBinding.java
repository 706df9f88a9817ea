/*
 * Binds the views of the uibase_answerer_window layout to typed fields. inflate builds the tree
 * from that layout and passes its root to bind. bind requires four views and treats ivClose and
 * tvTime as optional, so the binding still forms when those two are absent. Unlike the other
 * bindings, the root is kept as a plain View with no cast.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

import com.baijiayun.liveuibase.R;

public final class UibaseAnswererWindowBinding implements HasRootView {
  @NonNull
  private final View rootView;

  @NonNull
  public final View baseAnswerDividerLine;

  @NonNull
  public final View baseAnswerTitleContainer;

  /**
   * Null when the bound tree has no iv_close view; check before use.
   */
  @Nullable
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvName;

  /**
   * Null when the bound tree has no tv_time view.
   */
  @Nullable
  public final TextView tvTime;

  private UibaseAnswererWindowBinding(@NonNull View rootView,
      @NonNull View baseAnswerDividerLine, @NonNull View baseAnswerTitleContainer,
      @Nullable AppCompatImageView ivClose, @NonNull LinearLayout llContainer,
      @NonNull TextView tvName, @Nullable TextView tvTime) {
    this.rootView = rootView;
    this.baseAnswerDividerLine = baseAnswerDividerLine;
    this.baseAnswerTitleContainer = baseAnswerTitleContainer;
    this.ivClose = ivClose;
    this.llContainer = llContainer;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UibaseAnswererWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UibaseAnswererWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching, when asked for, happens in the next
    // step and needs a non-null parent.
    View root = inflater.inflate(R.layout.uibase_answerer_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UibaseAnswererWindowBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn and reports the first missing id;
    // ivClose and tvTime are optional and may be null.
    int id;
    missingId: {
      id = R.id.base_answer_divider_line;
      View baseAnswerDividerLine = ViewFinder.findView(rootView, id);
      if (baseAnswerDividerLine == null) {
        break missingId;
      }

      id = R.id.base_answer_title_container;
      View baseAnswerTitleContainer = ViewFinder.findView(rootView, id);
      if (baseAnswerTitleContainer == null) {
        break missingId;
      }

      // This optional lookup does not set id, which is harmless because no break follows it and id
      // is reassigned before the next required lookup.
      AppCompatImageView ivClose = ViewFinder.findView(rootView, R.id.iv_close);
      id = R.id.ll_container;
      LinearLayout llContainer = ViewFinder.findView(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewFinder.findView(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      TextView tvTime = ViewFinder.findView(rootView, R.id.tv_time);

      // rootView is stored as given with no cast, so any View type may serve as the root.
      return new UibaseAnswererWindowBinding(rootView, baseAnswerDividerLine,
          baseAnswerTitleContainer, ivClose, llContainer, tvName, tvTime);
    }
    // For example, if the divider line and title container are found but ll_container is not, id
    // is R.id.ll_container and that name goes in the message; a missing iv_close or tv_time never
    // reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
