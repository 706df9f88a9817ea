/*
 * Exposes, through getUser, the user attached to a media item.
 */
package com.baijiayun.livecore.models.imodels;

import com.baijiayun.livebase.models.imodels.IUserModel;

public interface IMediaModel {
    IUserModel getUser();
}
