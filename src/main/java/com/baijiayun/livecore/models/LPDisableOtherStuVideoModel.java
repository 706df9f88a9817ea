package com.baijiayun.livecore.models;

/**
 * The teacher's switch hiding other students' video from students.
 */
public class LPDisableOtherStuVideoModel {
    private final boolean disable;

    public LPDisableOtherStuVideoModel(boolean disable) {
        this.disable = disable;
    }

    public boolean isDisable() {
        return disable;
    }
}
