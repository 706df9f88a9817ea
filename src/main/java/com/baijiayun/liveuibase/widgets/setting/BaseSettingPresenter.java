package com.baijiayun.liveuibase.widgets.setting;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livecore.context.LiveRoom;

import java.util.Collections;
import java.util.Set;

/**
 * The settings window's room side: the camera resolution and the users mirrored on each axis.
 */
public class BaseSettingPresenter {
    protected BaseSettingWindow view;
    protected LiveRoom liveRoom;

    public BaseSettingPresenter(BaseSettingWindow view) {
        this.view = view;
    }

    public void subscribe(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    public void unSubscribe() {
        liveRoom = null;
    }

    public LPConstants.LPResolutionType getVideoDefinition() {
        return liveRoom == null ? null : liveRoom.getRecorder().getVideoDefinition();
    }

    /**
     * Null when the camera takes the resolution, else why not.
     */
    public LPError setCaptureVideoDefinition(LPConstants.LPResolutionType type) {
        return liveRoom.getRecorder().setCaptureVideoDefinition(type);
    }

    public Set<String> getHorizontalMirrorModeSet() {
        return liveRoom == null ? Collections.emptySet() : liveRoom.getSpeakQueueVM().getHorizontalMirrorModeSet();
    }

    public Set<String> getVerticalMirrorModeSet() {
        return liveRoom == null ? Collections.emptySet() : liveRoom.getSpeakQueueVM().getVerticalMirrorModeSet();
    }

    /**
     * Shows the Bluetooth device dialog; the room screen's subclass says how.
     */
    public void showBleDialog() {
    }
}
