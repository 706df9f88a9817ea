/*
 * Binds the subtitle menu row. inflate creates the layout, and bind looks up the check image and
 * then the text view by id, creating an instance only if both exist. A missing child raises a
 * NullPointerException naming its resource, and the root is cast to LinearLayout once both are
 * found.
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

import com.baijiayun.videoplayer.ui.R;

import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

public final class BjyPbItemSubtitleMenuBinding implements HasRootView {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView subtitleCheckIv;

    @NonNull
    public final TextView subtitleTextView;

    private BjyPbItemSubtitleMenuBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView subtitleCheckIv, @NonNull TextView subtitleTextView) {
        this.rootView = rootView;
        this.subtitleCheckIv = subtitleCheckIv;
        this.subtitleTextView = subtitleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyPbItemSubtitleMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach, so the root gets no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyPbItemSubtitleMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bjy_pb_item_subtitle_menu, parent, false);
        // Needs a non-null parent when true, because the null case reaches addView and throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyPbItemSubtitleMenuBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // If the check image is missing, id still holds subtitle_check_iv at the break, so the
        // message names it even when the text view is absent too.
        missingId: {
            id = R.id.subtitle_check_iv;
            ImageView subtitleCheckIv = ViewFinder.findView(rootView, id);
            if (subtitleCheckIv == null) {
                break missingId;
            }

            id = R.id.subtitle_text_view;
            TextView subtitleTextView = ViewFinder.findView(rootView, id);
            if (subtitleTextView == null) {
                break missingId;
            }

            return new BjyPbItemSubtitleMenuBinding((LinearLayout) rootView, subtitleCheckIv,
                    subtitleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
