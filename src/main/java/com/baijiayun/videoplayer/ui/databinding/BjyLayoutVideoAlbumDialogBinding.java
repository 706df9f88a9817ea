package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.videoplayer.ui.R;

import g.o0_2;
import g.q0_2;

import ui.lookup.c_2;
import ui.lookup.d_2;

/**
 * A view binding for the bjy_layout_video_album_dialog layout.
 */
public final class BjyLayoutVideoAlbumDialogBinding implements c_2 {
  @o0_2
  private final ConstraintLayout rootView;

  /**
   * This is the dialog's only bound child. `bind` fails if the layout lacks it.
   */
  @o0_2
  public final RecyclerView albumRecycler;

  private BjyLayoutVideoAlbumDialogBinding(@o0_2 ConstraintLayout rootView,
      @o0_2 RecyclerView albumRecycler) {
    this.rootView = rootView;
    this.albumRecycler = albumRecycler;
  }

  @Override
  @o0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static BjyLayoutVideoAlbumDialogBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static BjyLayoutVideoAlbumDialogBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Attaching is done by `addView` rather than by the inflater, so `attachToParent` needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.bjy_layout_video_album_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static BjyLayoutVideoAlbumDialogBinding bind(@o0_2 View rootView) {
    // Holds the id of the view being looked up, so a missing one can be named in the error.
    int id;
    // With a single lookup, `id` always names album_recycler when the throw is reached.
    missingId: {
      id = R.id.album_recycler;
      RecyclerView albumRecycler = (RecyclerView) d_2.a(rootView, id);
      if (albumRecycler == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a ConstraintLayout.
      return new BjyLayoutVideoAlbumDialogBinding((ConstraintLayout) rootView, albumRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
