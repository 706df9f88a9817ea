package com.baijiayun.livecore.models;

/**
 * A mirror mode change for one user (by number).
 */
public class LPMirrorModeModel {
    public String userNumber;
    public boolean horizontal;
    public boolean vertical;
}
