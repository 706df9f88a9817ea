/*
 * Binds the room outline layout: a FrameLayout root holding a ConstraintLayout container, a close
 * ImageView, a TabLayout, a divider view and a ViewPager. inflate creates the tree from its layout
 * resource, and bind resolves the five children by id. The first one missing stops bind with a
 * NullPointerException that carries its resource name.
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
import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;
import androidx.viewpager.widget.ViewPager;

import com.baijiayun.videoplayer.ui.R;
import com.google.android.material.tabs.TabLayout;

public final class BjyPbLayoutRoomOutlineComponentBinding implements HasRootView {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child of the root, found by id, and separate from rootView, which is the FrameLayout above
   * it.
   */
  @NonNull
  public final ConstraintLayout bjplayerRlRoomOutlineContainer;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as plain View, so any view class carrying the view_div id satisfies the lookup. Only its
   * presence is checked.
   */
  @NonNull
  public final View viewDiv;

  @NonNull
  public final ViewPager viewPager;

  private BjyPbLayoutRoomOutlineComponentBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout bjplayerRlRoomOutlineContainer, @NonNull ImageView closeIv,
      @NonNull TabLayout tabLayout, @NonNull View viewDiv, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bjplayerRlRoomOutlineContainer = bjplayerRlRoomOutlineContainer;
    this.closeIv = closeIv;
    this.tabLayout = tabLayout;
    this.viewDiv = viewDiv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The container is checked first and the ViewPager last. If only the TabLayout and the ViewPager
   * are missing, id stops at tab_layout, and the message names it alone.
   */
  @NonNull
  public static BjyPbLayoutRoomOutlineComponentBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.bjplayer_rl_room_outline_container;
      ConstraintLayout bjplayerRlRoomOutlineContainer = ViewFinder.findView(rootView, id);
      if (bjplayerRlRoomOutlineContainer == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewFinder.findView(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewFinder.findView(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_div;
      View viewDiv = ViewFinder.findView(rootView, id);
      if (viewDiv == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewFinder.findView(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all five lookups succeed. A root of another
      // type throws ClassCastException here.
      return new BjyPbLayoutRoomOutlineComponentBinding((FrameLayout) rootView,
          bjplayerRlRoomOutlineContainer, closeIv, tabLayout, viewDiv, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BjyPbLayoutRoomOutlineComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root takes no layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbLayoutRoomOutlineComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params. Attaching waits for the flag below.
    View root = inflater.inflate(R.layout.bjy_pb_layout_room_outline_component, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
