/*
 * Implemented by LiveRoomBaseActivity; BaseWindow takes its context as one when it implements
 * this, and onDismissSetting does nothing unless overridden.
 */
package com.baijiayun.liveuibase.base;

import androidx.lifecycle.Lifecycle;

import com.baijiayun.livecore.context.LiveRoom;

/**
 * What the live room screen hands its windows: the room and the screen's lifecycle.
 */
public interface RouterListener {
    LiveRoom getLiveRoom();

    Lifecycle getLifecycle();

    default void onDismissSetting() {
    }
}
