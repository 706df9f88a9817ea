/*
 * Binds the chat layout, whose LinearLayout root holds a single RecyclerView. Both inflate methods
 * end in bind, which checks that this RecyclerView exists. If it is absent, bind throws a
 * NullPointerException naming its ID; otherwise it wraps the root and the list in an instance.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

import com.baijiayun.videoplayer.ui.R;

/**
 *
 * 聊天区域
 *
 */
public final class BjyPbFragmentPbChatBinding implements HasRootView {
  /**
   * Set from the view given to bind. A root that is not a LinearLayout causes a ClassCastException
   * there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 聊天信息区域
   */
  @NonNull
  public final RecyclerView rvPbFragmentChat;

  private BjyPbFragmentPbChatBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPbFragmentChat) {
    this.rootView = rootView;
    this.rvPbFragmentChat = rvPbFragmentChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbFragmentPbChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbFragmentPbChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and attaching is done below. If attachToParent
    // is true and parent is null, the method fails at addView.
    View root = inflater.inflate(R.layout.bjy_pb_fragment_pb_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbFragmentPbChatBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    // There is only one lookup, so the reported ID, when any, is always rv_pb_fragment_chat.
    missingId: {
      id = R.id.rv_pb_fragment_chat;
      RecyclerView rvPbFragmentChat = ViewFinder.findView(rootView, id);
      if (rvPbFragmentChat == null) {
        break missingId;
      }

      return new BjyPbFragmentPbChatBinding((LinearLayout) rootView, rvPbFragmentChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
