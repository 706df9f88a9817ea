/*
 * Base for the group class windows. It takes the router from a context that is a RouterListener
 * and tracks whether the user is in the room, reporting only real changes.
 */
package com.baijiayun.groupclassui.window;

import android.content.Context;

import com.baijiayun.groupclassui.global.IRouter;
import com.baijiayun.groupclassui.global.RouterListener;
import com.baijiayun.liveuibase.base.BaseWindow;

/**
 * A window of the group class room. The router is taken from the screen before the view is made;
 * the screen tells the window when the user enters or leaves the room.
 */
public abstract class InteractiveBaseWindow extends BaseWindow {
    /**
     * Stays null when the context is not a RouterListener.
     */
    public IRouter iRouter;
    private boolean isInRoom;

    public InteractiveBaseWindow(Context context) {
        super(context);
    }

    @Override
    protected void onBeforeCreateView(Context context) {
        if (context instanceof RouterListener) {
            iRouter = ((RouterListener) context).getRouter();
        }
    }

    /**
     * True when the status changed.
     */
    public boolean onRoomStatusChange(boolean isInRoom) {
        // isInRoom starts false, so a first call with false returns false and a first call with
        // true returns true.
        if (this.isInRoom == isInRoom) {
            return false;
        }
        this.isInRoom = isInRoom;
        return true;
    }
}
