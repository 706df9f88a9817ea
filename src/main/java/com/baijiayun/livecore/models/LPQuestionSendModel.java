/*
 * Pairs an int status with the sending user; they start as 0 and null.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.imodels.IUserModel;

public class LPQuestionSendModel {
    public int status;
    public IUserModel from;
}
