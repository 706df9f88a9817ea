/*
 * The notices carry no data, so the receiver reads counts and items back from the presenter; only
 * notifyForbidHandUp passes the new state.
 */
package com.baijiayun.groupclassui.user;

/**
 * What OnlineUserPresenter tells the page or window showing its users.
 */
public interface IUserInteractionListener {
    void notifyStudyRoomSwitch();

    void notifySpeakApplyResult();

    void notifyForbidHandUp(boolean forbid);

    void notifyForbidStatus();

    void notifyUserDataChange();

    void notifyHandsUpUserDataSetChange();

    void notifyCurrentSeatFull();

    void showBlockedUserFreeAllUI();

    void notifyActiveUserDataChange();

    void notifyOnlineUserCountChange();

    void notifyOnlineUserDataSetChange();
}
