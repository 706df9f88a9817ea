/*
 * A Serializable bag of settings that the screen reads once from its intent. Every nested model
 * must also be Serializable, or writing the extra fails. Break-point play and background audio are
 * off by default, seeking and dragging are on, and the limits, texts and lamp stay null until the
 * host sets them.
 */
package com.baijiayun.videoplayer.ui.bean;

import com.baijiayun.livebase.models.LPHorseLamp;

import java.io.Serializable;
import java.util.List;

/**
 * What the host sets for a playback screen (passed as the "videoPlayerConfig" extra).
 */
public class VideoPlayerConfig implements Serializable {
    public boolean supportBreakPointPlay;
    public boolean supportBackgroundAudio;
    public boolean supportSeek = true;
    /**
     * False blocks seeking past the furthest time played.
     */
    public boolean enableDragController = true;
    public DragControllerModel dragControllerModel;
    public VisitorModel visitorModel;
    public List<SignModel> signModelList;
    public String videoTitle;
    public String userName;
    public String userId;
    public LPHorseLamp horseLamp;

    public VideoPlayerConfig() {
    }

    public VideoPlayerConfig(String userName, String userId) {
        this.userName = userName;
        this.userId = userId;
    }
}
