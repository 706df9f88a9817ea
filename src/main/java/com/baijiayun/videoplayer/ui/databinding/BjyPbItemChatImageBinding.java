/*
 * Gives typed access to the views of R.layout.bjy_pb_item_chat_image: an ImageView, two TextViews,
 * and the LinearLayout root, which also appears as pbItemChatImageGroup. bind looks up three
 * children by id in a fixed order and throws a NullPointerException naming the first one absent.
 * Otherwise it returns a holder whose fields are all non-null. The inflate methods create the root
 * from the layout and pass it straight to bind.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbItemChatImageBinding implements HasRootView {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pbItemChatImage;

  @NonNull
  public final TextView pbItemChatImageExclamation;

  /**
   * Refers to the root itself, so it is the same LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout pbItemChatImageGroup;

  @NonNull
  public final TextView pbItemChatImageName;

  private BjyPbItemChatImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView pbItemChatImage,
      @NonNull TextView pbItemChatImageExclamation, @NonNull LinearLayout pbItemChatImageGroup,
      @NonNull TextView pbItemChatImageName) {
    this.rootView = rootView;
    this.pbItemChatImage = pbItemChatImage;
    this.pbItemChatImageExclamation = pbItemChatImageExclamation;
    this.pbItemChatImageGroup = pbItemChatImageGroup;
    this.pbItemChatImageName = pbItemChatImageName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Steps run in order: image, exclamation, group cast, name. Because the cast sits between
   * lookups, a root that is not a LinearLayout fails with ClassCastException even when the name
   * view is also missing.
   */
  @NonNull
  public static BjyPbItemChatImageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.pb_item_chat_image;
      ImageView pbItemChatImage = ViewFinder.findView(rootView, id);
      if (pbItemChatImage == null) {
        break missingId;
      }

      id = R.id.pb_item_chat_image_exclamation;
      TextView pbItemChatImageExclamation = ViewFinder.findView(rootView, id);
      if (pbItemChatImageExclamation == null) {
        break missingId;
      }

      // No id is assigned here, so a failure in the next lookup still reports
      // pb_item_chat_image_name, not anything about the group.
      LinearLayout pbItemChatImageGroup = (LinearLayout) rootView;

      id = R.id.pb_item_chat_image_name;
      TextView pbItemChatImageName = ViewFinder.findView(rootView, id);
      if (pbItemChatImageName == null) {
        break missingId;
      }

      return new BjyPbItemChatImageBinding((LinearLayout) rootView, pbItemChatImage,
          pbItemChatImageExclamation, pbItemChatImageGroup, pbItemChatImageName);
    }
    // For example, if only the exclamation view is absent, id holds
    // R.id.pb_item_chat_image_exclamation and the message ends in
    // id/pb_item_chat_image_exclamation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BjyPbItemChatImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned unattached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbItemChatImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind receives the inflated root rather than parent.
    // Attaching is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_pb_item_chat_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
