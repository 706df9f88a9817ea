/*
 * Wraps the bjy_pb_no_announcement layout, whose only exposed view is its LinearLayout root, so
 * bind has no children to look up.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ui.lookup.HasRootView;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbNoAnnouncementBinding implements HasRootView {
    @NonNull
    private final LinearLayout rootView;

    private BjyPbNoAnnouncementBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyPbNoAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyPbNoAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so the layout root itself reaches bind; addView attaches it only when
        // asked, and needs a non-null parent then.
        View root = inflater.inflate(R.layout.bjy_pb_no_announcement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyPbNoAnnouncementBinding bind(@NonNull View rootView) {
        // With no child lookups, this explicit check is the only guard on rootView. It throws
        // before the cast rather than storing a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout fails here with a ClassCastException.
        return new BjyPbNoAnnouncementBinding((LinearLayout) rootView);
    }
}
