/*
 * Holds typed references into R.layout.bjy_pb_item_chat_emoji: an ImageView, a name TextView, and
 * the LinearLayout root. The root is exposed twice, through getRoot and as pbItemChatEmojiGroup.
 * bind checks the two children it looks up and throws with the first absent one; inflate creates
 * the root and hands it to bind.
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

public final class BjyPbItemChatEmojiBinding implements HasRootView {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pbItemChatEmoji;

  /**
   * The same object as rootView, not a separate child, so changes made through either reference
   * affect the one view.
   */
  @NonNull
  public final LinearLayout pbItemChatEmojiGroup;

  @NonNull
  public final TextView pbItemChatEmojiName;

  private BjyPbItemChatEmojiBinding(@NonNull LinearLayout rootView, @NonNull ImageView pbItemChatEmoji,
      @NonNull LinearLayout pbItemChatEmojiGroup, @NonNull TextView pbItemChatEmojiName) {
    this.rootView = rootView;
    this.pbItemChatEmoji = pbItemChatEmoji;
    this.pbItemChatEmojiGroup = pbItemChatEmojiGroup;
    this.pbItemChatEmojiName = pbItemChatEmojiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbItemChatEmojiBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.pb_item_chat_emoji;
      ImageView pbItemChatEmoji = ViewFinder.findView(rootView, id);
      if (pbItemChatEmoji == null) {
        break missingId;
      }

      // The group is not looked up by id. It is the root cast to LinearLayout, so no missing-id
      // check applies to it. A root of another type throws ClassCastException here, before the
      // name lookup runs.
      LinearLayout pbItemChatEmojiGroup = (LinearLayout) rootView;

      id = R.id.pb_item_chat_emoji_name;
      TextView pbItemChatEmojiName = ViewFinder.findView(rootView, id);
      if (pbItemChatEmojiName == null) {
        break missingId;
      }

      return new BjyPbItemChatEmojiBinding((LinearLayout) rootView, pbItemChatEmoji,
          pbItemChatEmojiGroup, pbItemChatEmojiName);
    }
    // If the emoji image is missing, id is still R.id.pb_item_chat_emoji here, and the name lookup
    // never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BjyPbItemChatEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbItemChatEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added to it solely when attachToParent
    // is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.bjy_pb_item_chat_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
