/*
 * Provides fixtures for the group class tests: room starts a GroupClassActivity through the
 * enter-room extra with a sign model for room 42, user Ann, NUMBER, group 0 and the given user
 * type. user makes a student LPUserModel in a given group, passing the id as both of the first two
 * constructor arguments.
 */
package com.baijiayun.groupclassui;

import android.content.Intent;

import com.baijiayun.groupclassui.global.GroupClassActivity;
import com.baijiayun.livebase.context.LPConstants.LPUserType;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.liveuibase.base.LiveRoomBaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helpers: a group class room entered as a student, users.
 */
final class GroupClassRooms {
    /**
     * The hands-up list shows this number masked as 138****5678.
     */
    static final String NUMBER = "13812345678";

    static GroupClassActivity room(LPUserType type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupClassActivity.class);
        intent.putExtra(LiveRoomBaseActivity.EXTRA_ENTER_ROOM,
                new LPSignEnterRoomModel(42, "Ann", NUMBER, null, 0, type, "sign"));
        return Robolectric.buildActivity(GroupClassActivity.class, intent).setup().get();
    }

    static LPUserModel user(String id, String name, int group) {
        LPUserModel user = new LPUserModel(id, id, name, LPUserType.Student);
        user.group = group;
        return user;
    }
}
