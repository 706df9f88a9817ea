/*
 * Holds the views of one bjy_pb_player_item_key_frame layout: a ConstraintLayout root, two
 * ImageViews and two TextViews. inflate builds the tree and hands its root to bind. bind resolves
 * key_frame_image_iv, key_frame_name_tv, keyframe_time_tv and open_name in that order. It stops at
 * the first one missing and reports its resource name in a NullPointerException. All fields are
 * final and set once in the private constructor.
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
import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbPlayerItemKeyFrameBinding implements HasRootView {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView keyFrameImageIv;

    @NonNull
    public final TextView keyFrameNameTv;

    @NonNull
    public final TextView keyframeTimeTv;

    /**
     * Found by the id open_name and typed as an ImageView.
     */
    @NonNull
    public final ImageView openName;

    private BjyPbPlayerItemKeyFrameBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView keyFrameImageIv, @NonNull TextView keyFrameNameTv,
            @NonNull TextView keyframeTimeTv, @NonNull ImageView openName) {
        this.rootView = rootView;
        this.keyFrameImageIv = keyFrameImageIv;
        this.keyFrameNameTv = keyFrameNameTv;
        this.keyframeTimeTv = keyframeTimeTv;
        this.openName = openName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyPbPlayerItemKeyFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyPbPlayerItemKeyFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the item's root. parent, if given, only
        // supplies layout params until the addView below.
        View root = inflater.inflate(R.layout.bjy_pb_player_item_key_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyPbPlayerItemKeyFrameBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id to report it below.
        int id;
        missingId: {
            // If key_frame_image_iv is missing, id already holds it when the break lands below.
            // The message then names key_frame_image_iv even if later views are also missing.
            id = R.id.key_frame_image_iv;
            ImageView keyFrameImageIv = ViewFinder.findView(rootView, id);
            if (keyFrameImageIv == null) {
                break missingId;
            }

            id = R.id.key_frame_name_tv;
            TextView keyFrameNameTv = ViewFinder.findView(rootView, id);
            if (keyFrameNameTv == null) {
                break missingId;
            }

            // The id here is keyframe_time_tv, without the underscore that the two ids above use.
            // The layout must use this exact id.
            id = R.id.keyframe_time_tv;
            TextView keyframeTimeTv = ViewFinder.findView(rootView, id);
            if (keyframeTimeTv == null) {
                break missingId;
            }

            id = R.id.open_name;
            ImageView openName = ViewFinder.findView(rootView, id);
            if (openName == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed. The root must be a ConstraintLayout for
            // the cast.
            return new BjyPbPlayerItemKeyFrameBinding((ConstraintLayout) rootView, keyFrameImageIv, keyFrameNameTv,
                    keyframeTimeTv, openName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
