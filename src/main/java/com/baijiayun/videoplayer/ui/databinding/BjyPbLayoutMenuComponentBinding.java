/*
 * Binds the menu layout. Its root FrameLayout also serves as the bjplayerRvFl field, and bind
 * looks up one RecyclerView inside it. inflate builds the tree from the layout resource and passes
 * it to bind.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbLayoutMenuComponentBinding implements HasRootView {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Points at the same object as rootView. bind sets it from the root itself, not from an id
   * lookup.
   */
  @NonNull
  public final FrameLayout bjplayerRvFl;

  @NonNull
  public final RecyclerView rvBjplayer;

  private BjyPbLayoutMenuComponentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bjplayerRvFl, @NonNull RecyclerView rvBjplayer) {
    this.rootView = rootView;
    this.bjplayerRvFl = bjplayerRvFl;
    this.rvBjplayer = rvBjplayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast before any lookup, so a root of another type throws ClassCastException even
   * when rv_bjplayer is present.
   */
  @NonNull
  public static BjyPbLayoutMenuComponentBinding bind(@NonNull View rootView) {
    // The root view itself is the bjplayerRvFl container.
    FrameLayout bjplayerRvFl = (FrameLayout) rootView;

    int id;
    // Only rv_bjplayer is looked up, so a break always means that id is absent, and the message
    // names it.
    missingId: {
      id = R.id.rv_bjplayer;
      RecyclerView rvBjplayer = ViewFinder.findView(rootView, id);
      if (rvBjplayer == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as bjplayerRvFl, so both fields end up referring
      // to one FrameLayout.
      return new BjyPbLayoutMenuComponentBinding((FrameLayout) rootView, bjplayerRvFl, rvBjplayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BjyPbLayoutMenuComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbLayoutMenuComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below and only when asked
    // for.
    View root = inflater.inflate(R.layout.bjy_pb_layout_menu_component, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
