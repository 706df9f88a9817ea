/*
 * Declares the online-user contract: users are read by index against getUserCount or looked up by
 * id, and count and user-list changes arrive as Observables.
 */
package com.baijiayun.playback.viewmodel;

import com.baijiayun.livebase.models.imodels.IUserModel;

import java.util.List;

import io.reactivex.Observable;

public interface OnlineUserVM {


    Observable<Integer> getPublishSubjectUserCount();

    int getUserCount();

    IUserModel getUser(int i);

    IUserModel getUserById(String userId);

    Observable<List<IUserModel>> getObservableOfOnlineUser();

    void destroy();
}
