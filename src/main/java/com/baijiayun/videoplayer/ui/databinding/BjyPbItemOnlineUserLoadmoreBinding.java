/*
 * Holds the ProgressBar of R.layout.bjy_pb_item_online_user_loadmore and its LinearLayout root.
 * inflate builds the root and passes it to bind, which throws if the progress bar cannot be found.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbItemOnlineUserLoadmoreBinding implements HasRootView {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar itemOnlineUserProgress;

  private BjyPbItemOnlineUserLoadmoreBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar itemOnlineUserProgress) {
    this.rootView = rootView;
    this.itemOnlineUserProgress = itemOnlineUserProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The single lookup means the thrown error, if any, always names item_online_user_progress.
   * After it succeeds, the root is cast to LinearLayout, which throws ClassCastException for any
   * other root type.
   */
  @NonNull
  public static BjyPbItemOnlineUserLoadmoreBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.item_online_user_progress;
      ProgressBar itemOnlineUserProgress = ViewFinder.findView(rootView, id);
      if (itemOnlineUserProgress == null) {
        break missingId;
      }

      return new BjyPbItemOnlineUserLoadmoreBinding((LinearLayout) rootView,
          itemOnlineUserProgress);
    }
    // Runs only when the progress bar lookup returned null; id is then
    // R.id.item_online_user_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BjyPbItemOnlineUserLoadmoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbItemOnlineUserLoadmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params while the view stays unattached. The addView below,
    // taken only when attachToParent is true, requires a non-null parent.
    View root = inflater.inflate(R.layout.bjy_pb_item_online_user_loadmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
