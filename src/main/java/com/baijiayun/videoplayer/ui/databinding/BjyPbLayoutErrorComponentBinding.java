/*
 * Binds the LinearLayout root of bjy_pb_layout_error_component to its three TextView children, and
 * the retry control is bound as a TextView rather than a Button. Both inflate overloads end in
 * bind, which checks the children in order and throws on the first one it cannot find.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbLayoutErrorComponentBinding implements HasRootView {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorCodeTv;

  @NonNull
  public final TextView errorMsgTv;

  @NonNull
  public final TextView retryBtn;

  /**
   * Stores views that bind has already checked; it validates nothing itself.
   */
  private BjyPbLayoutErrorComponentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errorCodeTv, @NonNull TextView errorMsgTv, @NonNull TextView retryBtn) {
    this.rootView = rootView;
    this.errorCodeTv = errorCodeTv;
    this.errorMsgTv = errorMsgTv;
    this.retryBtn = retryBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbLayoutErrorComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbLayoutErrorComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_pb_layout_error_component, parent, false);
    // Attached after inflating, so the returned root stays the layout itself, which bind casts to
    // LinearLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbLayoutErrorComponentBinding bind(@NonNull View rootView) {
    int id;
    // If error_code_tv and retry_btn are both missing, the break happens at error_code_tv, so that
    // is the ID named in the exception.
    missingId: {
      id = R.id.error_code_tv;
      TextView errorCodeTv = ViewFinder.findView(rootView, id);
      if (errorCodeTv == null) {
        break missingId;
      }

      id = R.id.error_msg_tv;
      TextView errorMsgTv = ViewFinder.findView(rootView, id);
      if (errorMsgTv == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      TextView retryBtn = ViewFinder.findView(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      return new BjyPbLayoutErrorComponentBinding((LinearLayout) rootView, errorCodeTv,
          errorMsgTv, retryBtn);
    }
    // id still holds the ID of the failed lookup, and here it is resolved to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
