/*
 * Binds the award layout in a different way from the other bindings. inflate requires a parent,
 * inflates the layout straight into it and binds that parent, so getRoot returns the parent rather
 * than a new view. bind then finds the gift and light images by id under that root and throws a
 * NullPointerException with the id name if either is missing.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.baijiayun.videoplayer.ui.R;

import java.util.Objects;

import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

public final class BjyPbLayoutAwardBinding implements HasRootView {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivGift;

    @NonNull
    public final ImageView ivLight;

    private BjyPbLayoutAwardBinding(@NonNull View rootView, @NonNull ImageView ivGift,
            @NonNull ImageView ivLight) {
        this.rootView = rootView;
        this.ivGift = ivGift;
        this.ivLight = ivLight;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyPbLayoutAwardBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails early with the message "parent" before inflating, since inflating with a null root
        // would attach nothing.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.bjy_pb_layout_award, parent);
        // bind receives the parent, not the inflated view, so the lookups start from the parent.
        return bind(parent);
    }

    @NonNull
    public static BjyPbLayoutAwardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.ivGift;
            ImageView ivGift = ViewFinder.findView(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.ivLight;
            ImageView ivLight = ViewFinder.findView(rootView, id);
            if (ivLight == null) {
                break missingId;
            }

            return new BjyPbLayoutAwardBinding(rootView, ivGift, ivLight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
