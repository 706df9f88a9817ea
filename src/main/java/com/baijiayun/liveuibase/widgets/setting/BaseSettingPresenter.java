/*
 * Passes the settings window's camera-definition and mirror-mode queries straight to the LiveRoom,
 * reading through its recorder and its speak-queue view model.
 */
package com.baijiayun.liveuibase.widgets.setting;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livecore.context.LiveRoom;

import java.util.Set;

/**
 * The settings window's room side: camera definition and the mirror modes.
 */
public class BaseSettingPresenter {
    protected final BaseSettingWindow view;
    /**
     * Null until subscribe is called. Every method below except showBleDialog dereferences it, so
     * subscribe must come before them.
     */
    protected LiveRoom liveRoom;

    public BaseSettingPresenter(BaseSettingWindow view) {
        this.view = view;
    }

    public void subscribe(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    public LPConstants.LPResolutionType getVideoDefinition() {
        return liveRoom.getRecorder().getVideoDefinition();
    }

    /**
     * Null when applied, else why not.
     */
    public LPError setCaptureVideoDefinition(LPConstants.LPResolutionType definition) {
        return liveRoom.getRecorder().setCaptureVideoDefinition(definition);
    }

    public Set<String> getHorizontalMirrorModeSet() {
        return liveRoom.getSpeakQueueVM().getHorizontalMirrorModeSet();
    }

    public Set<String> getVerticalMirrorModeSet() {
        return liveRoom.getSpeakQueueVM().getVerticalMirrorModeSet();
    }

    /**
     * Asks to show the bluetooth pen dialog; screens that have one override this.
     */
    public void showBleDialog() {
    }
}
