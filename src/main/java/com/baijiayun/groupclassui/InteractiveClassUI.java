/*
 * Starts GroupClassActivity with the entry model stored under
 * LiveRoomBaseActivity.EXTRA_ENTER_ROOM. The activity reads the model back and builds its LiveRoom
 * from whichever model type it finds.
 */
package com.baijiayun.groupclassui;

import android.content.Context;
import android.content.Intent;

import com.baijiayun.groupclassui.global.GroupClassActivity;
import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;
import com.baijiayun.liveuibase.base.LiveRoomBaseActivity;

/**
 * Entry to the group class room.
 */
public class InteractiveClassUI {

    public static void enterRoom(Context context, LPSignEnterRoomModel model) {
        start(context, model);
    }

    public static void enterRoom(Context context, LPJoinCodeEnterRoomModel model) {
        start(context, model);
    }

    /**
     * Both entry models come through here as Serializable extras under one key, which
     * GroupClassActivity.onCreate reads back.
     */
    private static void start(Context context, java.io.Serializable model) {
        Intent intent = new Intent(context, GroupClassActivity.class);
        intent.putExtra(LiveRoomBaseActivity.EXTRA_ENTER_ROOM, model);
        context.startActivity(intent);
    }
}
