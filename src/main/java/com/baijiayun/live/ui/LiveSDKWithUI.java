/*
 * Starts LiveRoomActivity and passes the signed entry model as a Serializable extra under the base
 * activity's key.
 */
package com.baijiayun.live.ui;

import android.content.Context;
import android.content.Intent;

import com.baijiayun.livebase.models.LPSignEnterRoomModel;
import com.baijiayun.liveuibase.base.LiveRoomBaseActivity;

/**
 * Entry to the live room screen.
 */
public class LiveSDKWithUI {

    public static void enterRoom(Context context, LPSignEnterRoomModel model) {
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra(LiveRoomBaseActivity.EXTRA_ENTER_ROOM, model);
        // Pass an Activity: no new-task flag is set, and other contexts need one to start an
        // activity.
        context.startActivity(intent);
    }
}
