package com.baijiayun.bjyutils.enums;

/**
 * Maps readable names to Android view state attributes, so a caller such as
 * DisplayUtils.getColorStateList can choose which state a colour belongs to.
 */
public enum ResStateType {
    selected(android.R.attr.state_selected),
    pressed(android.R.attr.state_pressed),
    checked(android.R.attr.state_checked),
    enabled(android.R.attr.state_enabled);

    public final int state;

    ResStateType(int state) {
        this.state = state;
    }
}
