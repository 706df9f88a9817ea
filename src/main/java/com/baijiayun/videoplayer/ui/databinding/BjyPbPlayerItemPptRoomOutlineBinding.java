/*
 * Exposes the single TextView of the bjy_pb_player_item_ppt_room_outline layout next to its
 * LinearLayout root. inflate passes the root to bind, which throws if bjplayer_tv_ppt_name is
 * missing.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbPlayerItemPptRoomOutlineBinding implements HasRootView {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView bjplayerTvPptName;

    private BjyPbPlayerItemPptRoomOutlineBinding(@NonNull LinearLayout rootView,
            @NonNull TextView bjplayerTvPptName) {
        this.rootView = rootView;
        this.bjplayerTvPptName = bjplayerTvPptName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyPbPlayerItemPptRoomOutlineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyPbPlayerItemPptRoomOutlineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so bind gets the layout root. When attachToParent is true, the
        // addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.bjy_pb_player_item_ppt_room_outline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyPbPlayerItemPptRoomOutlineBinding bind(@NonNull View rootView) {
        // There is only one required view, so the lookup and the missing-view throw are inline
        // rather than in a labeled block.
        int id = R.id.bjplayer_tv_ppt_name;
        TextView bjplayerTvPptName = ViewFinder.findView(rootView, id);
        if (bjplayerTvPptName == null) {
            // The message joins the fixed prefix with the full resource name of the missing id.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a LinearLayout, or this cast throws a ClassCastException.
        return new BjyPbPlayerItemPptRoomOutlineBinding((LinearLayout) rootView, bjplayerTvPptName);
    }
}
