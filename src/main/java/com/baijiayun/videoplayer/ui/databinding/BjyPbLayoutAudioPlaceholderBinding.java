/*
 * Binds the audio placeholder layout, where a ConstraintLayout root holds a nested
 * ConstraintLayout container and a cover image. inflate creates the tree and hands it to bind.
 * bind resolves the container and then the image by id, and creates the instance only when both
 * are present. A missing id ends in a NullPointerException that names that resource.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.baijiayun.videoplayer.ui.R;

import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

public final class BjyPbLayoutAudioPlaceholderBinding implements HasRootView {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A second ConstraintLayout, separate from the root, found by its own id rather than taken
     * from getRoot.
     */
    @NonNull
    public final ConstraintLayout audioCoverContainer;

    @NonNull
    public final ImageView audioCoverIv;

    private BjyPbLayoutAudioPlaceholderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout audioCoverContainer, @NonNull ImageView audioCoverIv) {
        this.rootView = rootView;
        this.audioCoverContainer = audioCoverContainer;
        this.audioCoverIv = audioCoverIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyPbLayoutAudioPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyPbLayoutAudioPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned root has no parent unless attachToParent
        // calls addView below.
        View root = inflater.inflate(R.layout.bjy_pb_layout_audio_placeholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyPbLayoutAudioPlaceholderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // If the container id is absent, the image lookup never runs and the message names
        // audio_cover_container.
        missingId: {
            id = R.id.audio_cover_container;
            ConstraintLayout audioCoverContainer = ViewFinder.findView(rootView, id);
            if (audioCoverContainer == null) {
                break missingId;
            }

            id = R.id.audio_cover_iv;
            ImageView audioCoverIv = ViewFinder.findView(rootView, id);
            if (audioCoverIv == null) {
                break missingId;
            }

            return new BjyPbLayoutAudioPlaceholderBinding((ConstraintLayout) rootView,
                    audioCoverContainer, audioCoverIv);
        }
        // The message joins the fixed prefix to the full resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
