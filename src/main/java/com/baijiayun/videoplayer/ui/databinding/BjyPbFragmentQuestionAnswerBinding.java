/*
 * Binds the three children of R.layout.bjy_pb_fragment_question_answer to final fields of a holder
 * whose root is a RelativeLayout: an ImageView, a TextView and a RecyclerView. Callers either
 * inflate through one of the two inflate methods or pass an existing view to bind. Both paths end
 * in bind, which checks every child before it constructs anything, so a returned holder has no
 * null field.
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
import androidx.recyclerview.widget.RecyclerView;
import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbFragmentQuestionAnswerBinding implements HasRootView {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fragmentQuestionAnswerEmpty;

  @NonNull
  public final TextView fragmentQuestionAnswerEmptyTips;

  @NonNull
  public final RecyclerView fragmentQuestionAnswerList;

  /**
   * Private, so bind is the only way to build an instance, and each field is set once here.
   */
  private BjyPbFragmentQuestionAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fragmentQuestionAnswerEmpty,
      @NonNull TextView fragmentQuestionAnswerEmptyTips,
      @NonNull RecyclerView fragmentQuestionAnswerList) {
    this.rootView = rootView;
    this.fragmentQuestionAnswerEmpty = fragmentQuestionAnswerEmpty;
    this.fragmentQuestionAnswerEmptyTips = fragmentQuestionAnswerEmptyTips;
    this.fragmentQuestionAnswerList = fragmentQuestionAnswerList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order: empty image, empty tips, then list. When several are absent, the
   * error names the earliest one, because the break skips the remaining lookups. The cast to
   * RelativeLayout runs only after all three succeed.
   */
  @NonNull
  public static BjyPbFragmentQuestionAnswerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_question_answer_empty;
      ImageView fragmentQuestionAnswerEmpty = ViewFinder.findView(rootView, id);
      if (fragmentQuestionAnswerEmpty == null) {
        break missingId;
      }

      id = R.id.fragment_question_answer_empty_tips;
      TextView fragmentQuestionAnswerEmptyTips = ViewFinder.findView(rootView, id);
      if (fragmentQuestionAnswerEmptyTips == null) {
        break missingId;
      }

      id = R.id.fragment_question_answer_list;
      RecyclerView fragmentQuestionAnswerList = ViewFinder.findView(rootView, id);
      if (fragmentQuestionAnswerList == null) {
        break missingId;
      }

      return new BjyPbFragmentQuestionAnswerBinding((RelativeLayout) rootView,
          fragmentQuestionAnswerEmpty, fragmentQuestionAnswerEmptyTips, fragmentQuestionAnswerList);
    }
    // At this point id still holds the failed lookup's id, for example
    // R.id.fragment_question_answer_list when only the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BjyPbFragmentQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root has no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbFragmentQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the view stays detached. addView runs only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.bjy_pb_fragment_question_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
