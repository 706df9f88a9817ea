/*
 * A one-field holder for ReplaceWindowGenerateUtil.generateWindow, which shows nothing when the
 * holder or its user is null.
 */
package com.baijiayun.groupclassui.user;

import com.baijiayun.livebase.models.imodels.IUserModel;

/**
 * The user who was agreed on stage while every seat was taken: the one a replaced seat goes to.
 */
public class ReplaceUserWithStatus {
    public final IUserModel user;

    public ReplaceUserWithStatus(IUserModel user) {
        this.user = user;
    }
}
