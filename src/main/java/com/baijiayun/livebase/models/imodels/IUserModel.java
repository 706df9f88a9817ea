package com.baijiayun.livebase.models.imodels;

public interface IUserModel {
}
