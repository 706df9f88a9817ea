/*
 * Gives typed access to the views of the bjy_pb_activity_video_play layout. Either inflate method
 * builds the view tree and passes it to bind, and bind finds the video view and casts the root.
 * The result holds final references, so they stay fixed for the life of the instance. bind can
 * also be called directly on a tree that is already inflated.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.widget.BJYVideoView;

public final class BjyPbActivityVideoPlayBinding implements HasRootView {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BJYVideoView bjyvideoview;
    /**
     * Refers to the same object as rootView, because bind reuses the root instead of looking up a
     * child.
     */
    @NonNull
    public final RelativeLayout videoRootContainer;

    private BjyPbActivityVideoPlayBinding(@NonNull RelativeLayout rootView,
                                         @NonNull BJYVideoView bjyvideoview,
                                         @NonNull RelativeLayout videoRootContainer) {
        this.rootView = rootView;
        this.bjyvideoview = bjyvideoview;
        this.videoRootContainer = videoRootContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyPbActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyPbActivityVideoPlayBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToParent is false lets parent supply layout parameters
        // without adding the view. The view is added explicitly below, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.bjy_pb_activity_video_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyPbActivityVideoPlayBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.bjyvideoview;
            BJYVideoView bjyvideoview = ViewFinder.findView(rootView, id);
            if (bjyvideoview == null) {
                break missingId;
            }

            // No lookup happens here: the root itself is the container. The cast throws
            // ClassCastException if the root is not a RelativeLayout.
            RelativeLayout video_root_container = (RelativeLayout) rootView;

            return new BjyPbActivityVideoPlayBinding((RelativeLayout) rootView, bjyvideoview,
                    video_root_container);
        }
        // id still holds the identifier whose lookup returned null, so the message names that
        // view. For example, a missing bjyvideoview gives a resource name of the form
        // package:id/bjyvideoview.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
