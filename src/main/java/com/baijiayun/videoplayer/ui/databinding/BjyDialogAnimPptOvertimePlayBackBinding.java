package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baijiayun.videoplayer.ui.R;

import g.o0_2;
import g.q0_2;

import ui.lookup.c_2;
import ui.lookup.d_2;

/**
 * A view binding for the bjy_dialog_anim_ppt_overtime_play_back layout.
 */
public final class BjyDialogAnimPptOvertimePlayBackBinding implements c_2 {
  /**
   * Root of the inflated layout. `bind` casts the given view to RelativeLayout without checking,
   * so the layout's top element must be one.
   */
  @o0_2
  private final RelativeLayout rootView;

  @o0_2
  public final TextView animPptErrorDescription;

  @o0_2
  public final TextView animPptErrorNegativeBtn;

  @o0_2
  public final TextView animPptErrorPositiveBtn;

  @o0_2
  public final TextView animPptErrorSuggestion;

  private BjyDialogAnimPptOvertimePlayBackBinding(@o0_2 RelativeLayout rootView,
      @o0_2 TextView animPptErrorDescription, @o0_2 TextView animPptErrorNegativeBtn,
      @o0_2 TextView animPptErrorPositiveBtn, @o0_2 TextView animPptErrorSuggestion) {
    this.rootView = rootView;
    this.animPptErrorDescription = animPptErrorDescription;
    this.animPptErrorNegativeBtn = animPptErrorNegativeBtn;
    this.animPptErrorPositiveBtn = animPptErrorPositiveBtn;
    this.animPptErrorSuggestion = animPptErrorSuggestion;
  }

  @Override
  @o0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static BjyDialogAnimPptOvertimePlayBackBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static BjyDialogAnimPptOvertimePlayBackBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params can be applied. Attaching happens by hand
    // below, so a true `attachToParent` with a null parent fails at `addView`.
    View root = inflater.inflate(R.layout.bjy_dialog_anim_ppt_overtime_play_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static BjyDialogAnimPptOvertimePlayBackBinding bind(@o0_2 View rootView) {
    // Holds the id of the view being looked up, so a missing one can be named in the error.
    int id;
    // Views are looked up in field order. The first null result breaks out with its id still in
    // `id`, so the constructor is skipped and later views are not checked.
    missingId: {
      id = R.id.anim_ppt_error_description;
      TextView animPptErrorDescription = (TextView) d_2.a(rootView, id);
      if (animPptErrorDescription == null) {
        break missingId;
      }

      id = R.id.anim_ppt_error_negative_btn;
      TextView animPptErrorNegativeBtn = (TextView) d_2.a(rootView, id);
      if (animPptErrorNegativeBtn == null) {
        break missingId;
      }

      id = R.id.anim_ppt_error_positive_btn;
      TextView animPptErrorPositiveBtn = (TextView) d_2.a(rootView, id);
      if (animPptErrorPositiveBtn == null) {
        break missingId;
      }

      id = R.id.anim_ppt_error_suggestion;
      TextView animPptErrorSuggestion = (TextView) d_2.a(rootView, id);
      if (animPptErrorSuggestion == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a RelativeLayout.
      return new BjyDialogAnimPptOvertimePlayBackBinding((RelativeLayout) rootView,
          animPptErrorDescription, animPptErrorNegativeBtn, animPptErrorPositiveBtn,
          animPptErrorSuggestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
