/*
 * A plain IUserModel whose getters return its public fields directly.
 */
package com.baijiayun.livebase.models;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.imodels.IUserModel;

public class LPUserModel implements IUserModel {
    public String userId;
    public String number;
    public String name;
    public String avatar;
    public int group;
    /**
     * Student unless set; the four-argument constructor overwrites it, even with null.
     */
    public LPConstants.LPUserType type = LPConstants.LPUserType.Student;

    /**
     * Leaves every field unset except type.
     */
    public LPUserModel() {
    }

    /**
     * Leaves avatar null and group 0.
     */
    public LPUserModel(String userId, String number, String name, LPConstants.LPUserType type) {
        this.userId = userId;
        this.number = number;
        this.name = name;
        this.type = type;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getNumber() {
        return number;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public int getGroup() {
        return group;
    }

    @Override
    public LPConstants.LPUserType getType() {
        return type;
    }
}
