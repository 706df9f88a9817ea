/*
 * Binds the loading layout: a LinearLayout root holding one TextView for the tips text. inflate
 * builds the tree, and bind resolves that single child, throwing with its resource name if it is
 * absent.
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

public final class BjyPbLayoutLoadingComponentBinding implements HasRootView {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadingTipsTv;

  private BjyPbLayoutLoadingComponentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loadingTipsTv) {
    this.rootView = rootView;
    this.loadingTipsTv = loadingTipsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is only one lookup, so the only way out through the break is a missing loading_tips_tv,
   * and the message always names that id.
   */
  @NonNull
  public static BjyPbLayoutLoadingComponentBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.loading_tips_tv;
      TextView loadingTipsTv = ViewFinder.findView(rootView, id);
      if (loadingTipsTv == null) {
        break missingId;
      }

      // A root of any other class fails this LinearLayout cast with ClassCastException.
      return new BjyPbLayoutLoadingComponentBinding((LinearLayout) rootView, loadingTipsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BjyPbLayoutLoadingComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbLayoutLoadingComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root its layout params without attaching it.
    View root = inflater.inflate(R.layout.bjy_pb_layout_loading_component, parent, false);
    // A true flag with a null parent fails here, because addView is called on the parent itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
