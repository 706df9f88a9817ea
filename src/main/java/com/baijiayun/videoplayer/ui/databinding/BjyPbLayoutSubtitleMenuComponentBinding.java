/*
 * Binds the bjy_pb_layout_subtitle_menu_component layout, a FrameLayout root holding a
 * RecyclerView and a Switch, to final fields. inflate passes the inflated root to bind. bind
 * checks subtitle_list_view and then subtitle_switch. It throws a NullPointerException naming the
 * first one that is absent.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbLayoutSubtitleMenuComponentBinding implements HasRootView {
    /**
     * Root returned by getRoot. bind requires the given view to be a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView subtitleListView;

    @NonNull
    public final Switch subtitleSwitch;

    private BjyPbLayoutSubtitleMenuComponentBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView subtitleListView, @NonNull Switch subtitleSwitch) {
        this.rootView = rootView;
        this.subtitleListView = subtitleListView;
        this.subtitleSwitch = subtitleSwitch;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyPbLayoutSubtitleMenuComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyPbLayoutSubtitleMenuComponentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the returned view is the layout root, and parent
        // only provides layout params. The addView below needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.bjy_pb_layout_subtitle_menu_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyPbLayoutSubtitleMenuComponentBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id to report it below.
        int id;
        missingId: {
            // The lookup order decides which id is reported when several are missing; the list
            // view is checked first.
            id = R.id.subtitle_list_view;
            RecyclerView subtitleListView = ViewFinder.findView(rootView, id);
            if (subtitleListView == null) {
                break missingId;
            }

            id = R.id.subtitle_switch;
            Switch subtitleSwitch = ViewFinder.findView(rootView, id);
            if (subtitleSwitch == null) {
                break missingId;
            }

            return new BjyPbLayoutSubtitleMenuComponentBinding((FrameLayout) rootView, subtitleListView,
                    subtitleSwitch);
        }
        // Reached only through a break, with id holding the id of the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
