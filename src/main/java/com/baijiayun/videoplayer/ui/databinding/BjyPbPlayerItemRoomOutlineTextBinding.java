/*
 * Binds the bjy_pb_player_item_room_outline_text layout: a RelativeLayout root holding an
 * ImageView, a LinearLayout, another RelativeLayout and two TextViews. inflate hands the root to
 * bind. bind looks up five children by id in order and throws a NullPointerException naming the
 * first missing one. The item container field is not looked up; it is the root view itself. So
 * getRoot and bjplayerPptRoomOutLineItemContainer return the same object.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbPlayerItemRoomOutlineTextBinding implements HasRootView {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView bjplayerIvPptRoomOutlinePage;

    @NonNull
    public final LinearLayout bjplayerPptPlaceHolder;

    /**
     * Same object as rootView. bind sets it from the root, not from a lookup.
     */
    @NonNull
    public final RelativeLayout bjplayerPptRoomOutLineItemContainer;

    /**
     * Found by the id bjplayer_ppt_room_out_line_text_container. It is a child RelativeLayout,
     * separate from the root.
     */
    @NonNull
    public final RelativeLayout bjplayerPptRoomOutLineTextContainer;

    @NonNull
    public final TextView bjplayerTvPptRoomOutlineName;

    @NonNull
    public final TextView bjplayerTvPptRoomOutlineTime;

    private BjyPbPlayerItemRoomOutlineTextBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView bjplayerIvPptRoomOutlinePage, @NonNull LinearLayout bjplayerPptPlaceHolder,
            @NonNull RelativeLayout bjplayerPptRoomOutLineItemContainer,
            @NonNull RelativeLayout bjplayerPptRoomOutLineTextContainer,
            @NonNull TextView bjplayerTvPptRoomOutlineName, @NonNull TextView bjplayerTvPptRoomOutlineTime) {
        this.rootView = rootView;
        this.bjplayerIvPptRoomOutlinePage = bjplayerIvPptRoomOutlinePage;
        this.bjplayerPptPlaceHolder = bjplayerPptPlaceHolder;
        this.bjplayerPptRoomOutLineItemContainer = bjplayerPptRoomOutLineItemContainer;
        this.bjplayerPptRoomOutLineTextContainer = bjplayerPptRoomOutLineTextContainer;
        this.bjplayerTvPptRoomOutlineName = bjplayerTvPptRoomOutlineName;
        this.bjplayerTvPptRoomOutlineTime = bjplayerTvPptRoomOutlineTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyPbPlayerItemRoomOutlineTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyPbPlayerItemRoomOutlineTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the item root that bind casts. Attaching
        // happens only through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.bjy_pb_player_item_room_outline_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyPbPlayerItemRoomOutlineTextBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id to report it below.
        int id;
        missingId: {
            // Lookups run image, placeholder, text container, name, time. The first null decides
            // which id the error names.
            id = R.id.bjplayer_iv_ppt_room_outline_page;
            ImageView bjplayerIvPptRoomOutlinePage = ViewFinder.findView(rootView, id);
            if (bjplayerIvPptRoomOutlinePage == null) {
                break missingId;
            }

            id = R.id.bjplayer_ppt_place_holder;
            LinearLayout bjplayerPptPlaceHolder = ViewFinder.findView(rootView, id);
            if (bjplayerPptPlaceHolder == null) {
                break missingId;
            }

            // The item container is the root view itself.
            RelativeLayout bjplayerPptRoomOutLineItemContainer = (RelativeLayout) rootView;

            // The item container step sets no id, so id still holds bjplayer_ppt_place_holder
            // until this assignment. Nothing can break in between.
            id = R.id.bjplayer_ppt_room_out_line_text_container;
            RelativeLayout bjplayerPptRoomOutLineTextContainer = ViewFinder.findView(rootView, id);
            if (bjplayerPptRoomOutLineTextContainer == null) {
                break missingId;
            }

            id = R.id.bjplayer_tv_ppt_room_outline_name;
            TextView bjplayerTvPptRoomOutlineName = ViewFinder.findView(rootView, id);
            if (bjplayerTvPptRoomOutlineName == null) {
                break missingId;
            }

            id = R.id.bjplayer_tv_ppt_room_outline_time;
            TextView bjplayerTvPptRoomOutlineTime = ViewFinder.findView(rootView, id);
            if (bjplayerTvPptRoomOutlineTime == null) {
                break missingId;
            }

            // rootView is passed both as the root and as the item container, so both parameters
            // point at one RelativeLayout.
            return new BjyPbPlayerItemRoomOutlineTextBinding((RelativeLayout) rootView, bjplayerIvPptRoomOutlinePage,
                    bjplayerPptPlaceHolder, bjplayerPptRoomOutLineItemContainer, bjplayerPptRoomOutLineTextContainer,
                    bjplayerTvPptRoomOutlineName, bjplayerTvPptRoomOutlineTime);
        }
        // id is the one whose lookup returned null. For example, it is
        // bjplayer_tv_ppt_room_outline_time if only the last lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
