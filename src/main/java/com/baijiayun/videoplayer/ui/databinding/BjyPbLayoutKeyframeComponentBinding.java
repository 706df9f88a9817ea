/*
 * Binds the keyframe layout, whose root is a ConstraintLayout, to four typed fields: a Guideline,
 * a bookmark ImageView, a RecyclerView and the FrameLayout around it. inflate creates the tree
 * from its layout resource and passes the root to bind. bind resolves each child by id and throws,
 * naming the first one that is absent.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbLayoutKeyframeComponentBinding implements HasRootView {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a ConstraintLayout helper view. bind still requires it by id like the other
   * children, so the layout must declare it.
   */
  @NonNull
  public final Guideline bookmarkBenchmark;

  @NonNull
  public final ImageView keyframeBookmark;

  @NonNull
  public final RecyclerView keyframeRecycler;

  @NonNull
  public final FrameLayout keyframeRecyclerContainer;

  private BjyPbLayoutKeyframeComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bookmarkBenchmark, @NonNull ImageView keyframeBookmark,
      @NonNull RecyclerView keyframeRecycler, @NonNull FrameLayout keyframeRecyclerContainer) {
    this.rootView = rootView;
    this.bookmarkBenchmark = bookmarkBenchmark;
    this.keyframeBookmark = keyframeBookmark;
    this.keyframeRecycler = keyframeRecycler;
    this.keyframeRecyclerContainer = keyframeRecyclerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order guideline, bookmark, recycler, container. If the recycler and its
   * container are both missing, the break leaves id at keyframe_recycler, and only that name
   * appears in the message.
   */
  @NonNull
  public static BjyPbLayoutKeyframeComponentBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.bookmark_benchmark;
      Guideline bookmarkBenchmark = ViewFinder.findView(rootView, id);
      if (bookmarkBenchmark == null) {
        break missingId;
      }

      id = R.id.keyframe_bookmark;
      ImageView keyframeBookmark = ViewFinder.findView(rootView, id);
      if (keyframeBookmark == null) {
        break missingId;
      }

      id = R.id.keyframe_recycler;
      RecyclerView keyframeRecycler = ViewFinder.findView(rootView, id);
      if (keyframeRecycler == null) {
        break missingId;
      }

      id = R.id.keyframe_recycler_container;
      FrameLayout keyframeRecyclerContainer = ViewFinder.findView(rootView, id);
      if (keyframeRecyclerContainer == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, after all four children are found.
      return new BjyPbLayoutKeyframeComponentBinding((ConstraintLayout) rootView, bookmarkBenchmark,
          keyframeBookmark, keyframeRecycler, keyframeRecyclerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BjyPbLayoutKeyframeComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbLayoutKeyframeComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching, if asked for, happens below through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_pb_layout_keyframe_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns the binding of the new root, or throws if the layout lacks any of the four ids.
    return bind(root);
  }
}
