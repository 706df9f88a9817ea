/*
 * Holds a user's number with two mirror flags, all set together in the constructor. Either flag,
 * or both, may be true.
 */
package com.baijiayun.livecore.models;

/**
 * The mirror modes changed for a user (number).
 */
public class LPMirrorModeModel {
    public String number;
    public boolean horizontal;
    public boolean vertical;

    public LPMirrorModeModel(String number, boolean horizontal, boolean vertical) {
        this.number = number;
        this.horizontal = horizontal;
        this.vertical = vertical;
    }
}
