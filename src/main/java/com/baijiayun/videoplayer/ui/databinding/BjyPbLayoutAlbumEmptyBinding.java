/*
 * Binds the album empty-state layout: a ConstraintLayout root with one image and one text view.
 * The static factories either inflate a root or accept one, and bind checks for both children by
 * id. A missing child produces a NullPointerException carrying the resource name of the absent id.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.baijiayun.videoplayer.ui.R;

import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

public final class BjyPbLayoutAlbumEmptyBinding implements HasRootView {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final TextView tv;

    private BjyPbLayoutAlbumEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
            @NonNull TextView tv) {
        this.rootView = rootView;
        this.iv = iv;
        this.tv = tv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyPbLayoutAlbumEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflate with a null parent and attachToParent false, leaving the caller to
        // add the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyPbLayoutAlbumEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bjy_pb_layout_album_empty, parent, false);
        // With attachToParent true and a null parent, the next call throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyPbLayoutAlbumEmptyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The image is looked up first, so when both children are missing the message reports
            // iv.
            id = R.id.iv;
            ImageView iv = ViewFinder.findView(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = ViewFinder.findView(rootView, id);
            if (tv == null) {
                break missingId;
            }

            // Both checks have passed here, but the cast to ConstraintLayout can still throw
            // ClassCastException for a root of another type.
            return new BjyPbLayoutAlbumEmptyBinding((ConstraintLayout) rootView, iv, tv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
