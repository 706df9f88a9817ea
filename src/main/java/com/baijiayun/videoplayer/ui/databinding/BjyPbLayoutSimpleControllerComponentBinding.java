/*
 * Holds typed references to the views of the bjy_pb_layout_simple_controller_component layout: a
 * ConstraintLayout root with an ImageView, a SeekBar and two TextViews. Both inflate overloads
 * lead into bind. bind looks up each child by id in a fixed order. It either builds the holder or
 * throws, naming the first id it could not find. The references are final once built, so the
 * holder stays tied to that one inflated tree.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbLayoutSimpleControllerComponentBinding implements HasRootView {
    /**
     * Root of the tree, returned by getRoot. bind casts the given view to ConstraintLayout, so a
     * root of any other type fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView pauseIv;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView totalTv;

    @NonNull
    public final TextView valueTv;

    /**
     * Private, so instances come only from bind, after each view has been checked to be non-null.
     */
    private BjyPbLayoutSimpleControllerComponentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView pauseIv, @NonNull SeekBar seekBar, @NonNull TextView totalTv,
            @NonNull TextView valueTv) {
        this.rootView = rootView;
        this.pauseIv = pauseIv;
        this.seekBar = seekBar;
        this.totalTv = totalTv;
        this.valueTv = valueTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyPbLayoutSimpleControllerComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyPbLayoutSimpleControllerComponentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the layout's own root and not
        // the parent. When a parent is given, it only supplies layout params. Attaching happens
        // below through addView.
        View root = inflater.inflate(R.layout.bjy_pb_layout_simple_controller_component, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyPbLayoutSimpleControllerComponentBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id to report it below.
        int id;
        missingId: {
            // id is set before each lookup, so after a break it still holds the id that failed.
            // For example, a missing seek_bar leaves id at R.id.seek_bar.
            id = R.id.pause_iv;
            ImageView pauseIv = ViewFinder.findView(rootView, id);
            if (pauseIv == null) {
                break missingId;
            }

            id = R.id.seek_bar;
            SeekBar seekBar = ViewFinder.findView(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.total_tv;
            TextView totalTv = ViewFinder.findView(rootView, id);
            if (totalTv == null) {
                break missingId;
            }

            id = R.id.value_tv;
            TextView valueTv = ViewFinder.findView(rootView, id);
            if (valueTv == null) {
                break missingId;
            }

            return new BjyPbLayoutSimpleControllerComponentBinding((ConstraintLayout) rootView, pauseIv, seekBar,
                    totalTv, valueTv);
        }
        // getResourceName turns the int id into its full resource name, so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
