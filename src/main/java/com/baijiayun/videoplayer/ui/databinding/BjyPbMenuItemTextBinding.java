/*
 * Wraps the bjy_pb_menu_item_text layout, a RelativeLayout root with one TextView, so callers get
 * menuItemTv without looking it up themselves. inflate feeds bind, which fails at once if that
 * view is absent.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbMenuItemTextBinding implements HasRootView {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView menuItemTv;

    private BjyPbMenuItemTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView menuItemTv) {
        this.rootView = rootView;
        this.menuItemTv = menuItemTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyPbMenuItemTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root stays detached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyPbMenuItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout root; attaching, if asked for, is
        // done by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.bjy_pb_menu_item_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyPbMenuItemTextBinding bind(@NonNull View rootView) {
        // There is only one required view, so the check and the throw sit inline with no labeled
        // block.
        int id = R.id.menu_item_tv;
        TextView menuItemTv = ViewFinder.findView(rootView, id);
        if (menuItemTv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the given root to be a RelativeLayout; any other type fails with a
        // ClassCastException.
        return new BjyPbMenuItemTextBinding((RelativeLayout) rootView, menuItemTv);
    }
}
