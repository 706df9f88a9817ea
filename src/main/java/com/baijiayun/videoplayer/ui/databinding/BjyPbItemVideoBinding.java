/*
 * Binds the video item layout, whose ConstraintLayout root holds a preface image, a title and a
 * FrameLayout container. inflate builds the view tree and passes its root to bind. bind resolves
 * the three children by id and fails with a NullPointerException naming the first one it cannot
 * find.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.baijiayun.videoplayer.ui.R;

import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

public final class BjyPbItemVideoBinding implements HasRootView {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView prefaceIv;

    @NonNull
    public final TextView titleTv;

    /**
     * The only field that is a ViewGroup, so unlike the other two it can take child views that
     * callers add.
     */
    @NonNull
    public final FrameLayout videoContainer;

    private BjyPbItemVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView prefaceIv,
            @NonNull TextView titleTv, @NonNull FrameLayout videoContainer) {
        this.rootView = rootView;
        this.prefaceIv = prefaceIv;
        this.titleTv = titleTv;
        this.videoContainer = videoContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyPbItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyPbItemVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here; adding the view happens below, so inflating
        // and attaching stay separate steps.
        View root = inflater.inflate(R.layout.bjy_pb_item_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyPbItemVideoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The order matters only for the message: preface, title, then container, and the first
        // null ends the block with its id.
        missingId: {
            id = R.id.preface_iv;
            ImageView prefaceIv = ViewFinder.findView(rootView, id);
            if (prefaceIv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewFinder.findView(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.video_container;
            FrameLayout videoContainer = ViewFinder.findView(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs last, so a root of another type fails with
            // ClassCastException after every child was found.
            return new BjyPbItemVideoBinding((ConstraintLayout) rootView, prefaceIv, titleTv,
                    videoContainer);
        }
        // Reached only through a break, since the block's one normal exit is the return above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
