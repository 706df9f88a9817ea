/*
 * Wraps the bjy_pb_table_media_info layout, a RelativeLayout root with one TableLayout under the
 * id table. inflate passes the root to bind, which throws a NullPointerException naming table if
 * it is absent.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbTableMediaInfoBinding implements HasRootView {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TableLayout table;

    private BjyPbTableMediaInfoBinding(@NonNull RelativeLayout rootView, @NonNull TableLayout table) {
        this.rootView = rootView;
        this.table = table;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyPbTableMediaInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyPbTableMediaInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root. parent must be
        // non-null for the addView below when attachToParent is true.
        View root = inflater.inflate(R.layout.bjy_pb_table_media_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyPbTableMediaInfoBinding bind(@NonNull View rootView) {
        // Single required view, checked inline.
        int id = R.id.table;
        TableLayout table = ViewFinder.findView(rootView, id);
        if (table == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a RelativeLayout, or the cast throws a ClassCastException.
        return new BjyPbTableMediaInfoBinding((RelativeLayout) rootView, table);
    }
}
