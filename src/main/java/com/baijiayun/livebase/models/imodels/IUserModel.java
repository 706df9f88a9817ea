/*
 * A read-only view of a user: its id, number, name, avatar, group number and LPUserType.
 */
package com.baijiayun.livebase.models.imodels;

import com.baijiayun.livebase.context.LPConstants;

public interface IUserModel {
    String getUserId();

    String getNumber();

    String getName();

    String getAvatar();

    int getGroup();

    LPConstants.LPUserType getType();
}
