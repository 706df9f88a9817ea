/*
 * A view binding for the show dialog layout. inflate inflates the layout, optionally attaches it,
 * and then binds it. bind looks up six required views by id through ViewFinder, in layout order,
 * and throws a NullPointerException naming the first id it cannot find. Because of that, every
 * @NonNull field holds a real view whenever a binding exists.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baijiayun.liveshow.ui.R;

import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

public final class BjyShowDialogLayoutBinding implements HasRootView {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View dialogContentRoot;

  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView toolbarTitleTv;

  @NonNull
  public final View toolbarCloseIv;

  @NonNull
  public final ViewGroup contentContainer;

  @NonNull
  public final TextView confirmBt;

  private BjyShowDialogLayoutBinding(@NonNull FrameLayout rootView, @NonNull View dialogContentRoot,
      @NonNull View toolbar, @NonNull TextView toolbarTitleTv, @NonNull View toolbarCloseIv,
      @NonNull ViewGroup contentContainer, @NonNull TextView confirmBt) {
    this.rootView = rootView;
    this.dialogContentRoot = dialogContentRoot;
    this.toolbar = toolbar;
    this.toolbarTitleTv = toolbarTitleTv;
    this.toolbarCloseIv = toolbarCloseIv;
    this.contentContainer = contentContainer;
    this.confirmBt = confirmBt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand, so the inflated root, not the
    // parent, is the one that gets bound. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bjy_show_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowDialogLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error after the block can name the one that failed.
    int id;
    // Any break skips the return and falls through to the exception below.
    missingId: {
      id = R.id.dialog_content_root;
      View dialogContentRoot = ViewFinder.findView(rootView, id);
      if (dialogContentRoot == null) {
        break missingId;
      }
      id = R.id.toolbar;
      View toolbar = ViewFinder.findView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.toolbar_title_tv;
      TextView toolbarTitleTv = ViewFinder.findView(rootView, id);
      if (toolbarTitleTv == null) {
        break missingId;
      }
      id = R.id.toolbar_close_iv;
      View toolbarCloseIv = ViewFinder.findView(rootView, id);
      if (toolbarCloseIv == null) {
        break missingId;
      }
      id = R.id.content_container;
      ViewGroup contentContainer = ViewFinder.findView(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }
      id = R.id.confirm_bt;
      TextView confirmBt = ViewFinder.findView(rootView, id);
      if (confirmBt == null) {
        break missingId;
      }
      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new BjyShowDialogLayoutBinding((FrameLayout) rootView, dialogContentRoot, toolbar,
          toolbarTitleTv, toolbarCloseIv, contentContainer, confirmBt);
    }
    // If the toolbar is missing, id still holds R.id.toolbar here, so the message names that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
