/*
 * Implements IMediaModel over a public user field. Because getUser returns that field, reassigning
 * it changes what callers get.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;

public class LPMediaModel implements IMediaModel {
    public IUserModel user;

    public LPMediaModel(IUserModel user) {
        this.user = user;
    }

    @Override
    public IUserModel getUser() {
        return user;
    }
}
