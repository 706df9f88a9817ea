/*
 * Starts LiveShowActivity with the enter-room model stored under LiveRoomBaseActivity's extra key.
 */
package com.baijiayun.liveshow.ui;

import android.content.Context;
import android.content.Intent;

import com.baijiayun.livebase.models.LPSignEnterRoomModel;
import com.baijiayun.liveuibase.base.LiveRoomBaseActivity;

/**
 * Entry to the live show (sell-live) room screen.
 */
public class LiveShowSDKWithUI {

    public static void enterRoom(Context context, LPSignEnterRoomModel model) {
        Intent intent = new Intent(context, LiveShowActivity.class);
        intent.putExtra(LiveRoomBaseActivity.EXTRA_ENTER_ROOM, model);
        // No intent flags are set, so callers pass an Activity context and the screen opens in
        // that activity's task.
        context.startActivity(intent);
    }
}
