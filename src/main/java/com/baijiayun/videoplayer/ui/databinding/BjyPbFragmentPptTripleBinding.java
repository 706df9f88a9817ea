/*
 * Wraps the root of R.layout.bjy_pb_fragment_ppt_triple in a holder with typed, final references
 * to its TabLayout and ViewPager. Both inflate overloads end in bind, which resolves each child by
 * id, throws if one is absent, and otherwise builds the holder around the ConstraintLayout root.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;
import androidx.viewpager.widget.ViewPager;

import com.baijiayun.videoplayer.ui.R;
import com.google.android.material.tabs.TabLayout;

public final class BjyPbFragmentPptTripleBinding implements HasRootView {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ViewPager viewPager;

  private BjyPbFragmentPptTripleBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tab,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tab = tab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up tab first, then view_pager, so if both are absent the error names tab. The root is
   * cast to ConstraintLayout only after both lookups succeed.
   */
  @NonNull
  public static BjyPbFragmentPptTripleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tab;
      TabLayout tab = ViewFinder.findView(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewFinder.findView(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new BjyPbFragmentPptTripleBinding((ConstraintLayout) rootView, tab, viewPager);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so a
    // missing pager reports something like <package>:id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BjyPbFragmentPptTripleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbFragmentPptTripleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but forcing attachToRoot false lets the inflater take layout params from
    // parent without adding the view. The addView below then attaches it only on request, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bjy_pb_fragment_ppt_triple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
