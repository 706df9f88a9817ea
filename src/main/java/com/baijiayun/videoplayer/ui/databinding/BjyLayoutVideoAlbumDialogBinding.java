/*
 * Binds a dialog layout with a ConstraintLayout root that holds a single RecyclerView, exposed as
 * albumRecycler. inflate creates the layout, optionally adds it to a parent, then calls bind,
 * which finds the one child by id or throws.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.videoplayer.ui.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

/**
 * A view binding for the bjy_layout_video_album_dialog layout.
 */
public final class BjyLayoutVideoAlbumDialogBinding implements HasRootView {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView albumRecycler;

  private BjyLayoutVideoAlbumDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView albumRecycler) {
    this.rootView = rootView;
    this.albumRecycler = albumRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyLayoutVideoAlbumDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyLayoutVideoAlbumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root rather than the parent, which
    // is the view bind must receive for its root cast to work.
    View root = inflater.inflate(R.layout.bjy_layout_video_album_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyLayoutVideoAlbumDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be named in the error.
    int id;
    // With only one lookup, reaching the throw below means album_recycler was not found, so the
    // message always names that id.
    missingId: {
      id = R.id.album_recycler;
      RecyclerView albumRecycler = (RecyclerView) ViewFinder.findView(rootView, id);
      if (albumRecycler == null) {
        break missingId;
      }

      // ClassCastException here if the top-level view of the layout is not a ConstraintLayout.
      return new BjyLayoutVideoAlbumDialogBinding((ConstraintLayout) rootView, albumRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
