/*
 * Only a holder of two nested interfaces; LiveRoomBaseActivity passes itself as the context and a
 * callback whose exit finishes the screen and whose cancel does nothing.
 */
package com.baijiayun.liveuibase.listeners;

import android.content.Context;

/**
 * How the host app takes part in leaving a live room.
 */
public class LPRoomListener {

    /** Handed to the exit listener: the room leaves on exit() and stays on cancel(). */
    public interface LPRoomExitCallback {
        void exit();

        void cancel();
    }

    /** Asked when the user leaves a room; it decides through the callback. */
    public interface LPRoomExitListener {
        void onRoomExit(Context context, LPRoomExitCallback callback);
    }
}
