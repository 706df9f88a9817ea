/*
 * Binds the error text and retry view of an ErrorCover from its layout, routing retry clicks
 * through a debouncing listener to the target's onViewClick. unbind nulls both fields and the
 * listener, and throws if called a second time.
 */
package com.dranevia.video.cover;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranevia.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ErrorCover_ViewBinding implements Unbinder {
  public ErrorCover target;

  /**
   * Kept so unbind can detach the click listener after target.mRetry has been cleared.
   */
  public View retryView;

  @UiThread
  public ErrorCover_ViewBinding(final ErrorCover target, View source) {
    this.target = target;

    View view;
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'mInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'mRetry' and method 'onViewClick'");
    target.mRetry = Utils.castView(view, R.id.tv_retry, "field 'mRetry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorCover target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first marks the binding as used, so any later unbind hits the check above.
    this.target = null;

    target.mInfo = null;
    target.mRetry = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
