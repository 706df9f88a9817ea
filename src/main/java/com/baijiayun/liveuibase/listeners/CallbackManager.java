/*
 * One eagerly created instance holds the host's listeners, each null until set, with the last
 * setter call winning. LiveRoomBaseActivity reads the exit listener on every back press and falls
 * back to the default back behaviour when it is null.
 */
package com.baijiayun.liveuibase.listeners;

import com.baijiayun.liveuibase.listeners.share.LPShareListener;

/**
 * The host app's listeners for the live rooms: sharing and leaving.
 */
public class CallbackManager {
    private static final CallbackManager instance = new CallbackManager();

    private LPShareListener shareListener;
    private LPRoomListener.LPRoomExitListener exitListener;

    public static CallbackManager getInstance() {
        return instance;
    }

    public LPShareListener getShareListener() {
        return shareListener;
    }

    public void setShareListener(LPShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public LPRoomListener.LPRoomExitListener getExitListener() {
        return exitListener;
    }

    public void setExitListener(LPRoomListener.LPRoomExitListener exitListener) {
        this.exitListener = exitListener;
    }
}
