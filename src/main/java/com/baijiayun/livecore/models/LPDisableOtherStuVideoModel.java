/*
 * Holds one flag that is fixed at construction and read through isDisable.
 */
package com.baijiayun.livecore.models;

public class LPDisableOtherStuVideoModel {
    private final boolean disable;

    public LPDisableOtherStuVideoModel(boolean disable) {
        this.disable = disable;
    }

    public boolean isDisable() {
        return disable;
    }
}
