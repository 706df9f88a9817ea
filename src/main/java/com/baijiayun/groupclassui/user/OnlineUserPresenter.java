/*
 * Sits between a user page and the live room reached through the router. subscribe starts four
 * room streams whose changes are passed on to the listener. The getters read the room's view
 * models on demand, and the request methods pass actions on to the room. setRouter must come
 * before subscribe. Without a router, each method does nothing or returns null, zero or an empty
 * list. destroy clears the subscriptions and drops the listener, after which no listener calls are
 * made.
 */
package com.baijiayun.groupclassui.user;

import com.baijiayun.groupclassui.global.EventCode;
import com.baijiayun.groupclassui.global.EventKey;
import com.baijiayun.groupclassui.global.IRouter;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPGroupItem;

import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The room's users for a user page: online users, the hands-up list and the stage, with the
 * hand-raising switch. Changes reach the listener on the main thread.
 */
public class OnlineUserPresenter {
    /**
     * Not final because destroy sets it to null, so every callback checks it first.
     */
    private IUserInteractionListener listener;
    private IRouter router;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public OnlineUserPresenter(IUserInteractionListener listener) {
        this.listener = listener;
    }

    public void setRouter(IRouter router) {
        this.router = router;
    }

    /**
     * Read on every call, so a router set after construction is picked up; null until setRouter is
     * called.
     */
    private LiveRoom liveRoom() {
        return router == null ? null : router.getLiveRoom();
    }

    /**
     * Without a room nothing is subscribed, and subscribe must be called again after setRouter to
     * start the streams.
     */
    public void subscribe() {
        LiveRoom liveRoom = liveRoom();
        if (liveRoom == null) {
            return;
        }
        disposables.add(liveRoom.getOnlineUserVM().getObservableOfOnlineUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(users -> {
                    if (listener == null) return;
                    // Each emission announces both the count and the list; the emitted users are
                    // not used, because the listener reads them back from the presenter.
                    listener.notifyOnlineUserCountChange();
                    listener.notifyOnlineUserDataSetChange();
                }));
        disposables.add(liveRoom.getSpeakQueueVM().getObservableOfSpeakApply()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(users -> {
                    if (listener != null) listener.notifyHandsUpUserDataSetChange();
                }));
        disposables.add(liveRoom.getSpeakQueueVM().getObservableOfActiveUsers()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(users -> {
                    if (listener != null) listener.notifyActiveUserDataChange();
                }));
        disposables.add(liveRoom.getObservableOfForbidRaiseHand()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(forbid -> {
                    if (listener != null) listener.notifyForbidHandUp(forbid);
                }));
    }

    public void destroy() {
        // clear, unlike dispose, leaves the container usable, and with listener null, a stream
        // that fires late is ignored.
        disposables.clear();
        listener = null;
    }

    public int getAllUserCount() {
        LiveRoom liveRoom = liveRoom();
        // The count comes from getAllCount while items come from getUserList; getAt returns null
        // for a position past the end of the list.
        return liveRoom == null ? 0 : liveRoom.getOnlineUserVM().getAllCount();
    }

    public IUserModel getOnlineUser(int position) {
        return getAt(liveRoom() == null ? null : liveRoom().getOnlineUserVM().getUserList(), position);
    }

    public int getHandsUpUserCount() {
        LiveRoom liveRoom = liveRoom();
        return liveRoom == null ? 0 : liveRoom.getSpeakQueueVM().getApplyList().size();
    }

    public IUserModel getHandsUpUser(int position) {
        return getAt(liveRoom() == null ? null : liveRoom().getSpeakQueueVM().getApplyList(), position);
    }

    public List<IUserModel> getActiveUserList() {
        LiveRoom liveRoom = liveRoom();
        // Returns an empty list when there is no room, so callers can iterate without a null
        // check.
        return liveRoom == null ? Collections.emptyList() : liveRoom.getSpeakQueueVM().getActiveUserList();
    }

    public LPGroupItem getGroupItem(int groupId) {
        LiveRoom liveRoom = liveRoom();
        return liveRoom == null ? null : liveRoom.getOnlineUserVM().getGroupItem(groupId);
    }

    /**
     * Asks the screen to close the user window.
     */
    public void closeWindow() {
        if (router != null) {
            // Posted on the behaviour subject that GroupClassActivity watches, which closes every
            // OnlineUserWindow on the main thread.
            router.getSubjectByKey(EventKey.CloseOnlineUserWindow).onNext(true);
        }
    }

    public void requestForbidRaiseHand(boolean forbid) {
        LiveRoom liveRoom = liveRoom();
        if (liveRoom != null) {
            liveRoom.requestForbidRaiseHand(forbid);
        }
    }

    /**
     * Tells the listener the current hand-raising state.
     */
    public void getForbidRaiseHandUp() {
        LiveRoom liveRoom = liveRoom();
        if (liveRoom != null && listener != null) {
            // Runs on the caller's thread, unlike the stream in subscribe.
            listener.notifyForbidHandUp(liveRoom.getForbidRaiseHandStatus());
        }
    }

    /**
     * Puts the user on stage. With every seat taken the user goes out as UserWhenFullActiveAdd and
     * the listener hears the seats are full.
     */
    public void agreeSpeakApply(IUserModel user) {
        LiveRoom liveRoom = liveRoom();
        if (liveRoom == null || user == null) {
            return;
        }
        // A false result is read as a full stage, and router cannot be null here because the room
        // came from it. The user is published wrapped in ReplaceUserWithStatus, and the listener
        // is then told that the seats are full.
        if (!liveRoom.getSpeakQueueVM().agreeSpeakApply(user.getUserId())) {
            router.getPublishSubjectByKey(EventCode.UserWhenFullActiveAdd).onNext(new ReplaceUserWithStatus(user));
            if (listener != null) {
                listener.notifyCurrentSeatFull();
            }
        }
    }

    public void disagreeSpeakApply(String userId) {
        LiveRoom liveRoom = liveRoom();
        if (liveRoom != null) {
            liveRoom.getSpeakQueueVM().disagreeSpeakApply(userId);
        }
    }

    /**
     * Takes the leaving user off the stage and seats the coming one.
     */
    public void replaceActiveUser(IUserModel leaving, IUserModel coming) {
        LiveRoom liveRoom = liveRoom();
        // Needs both users; the leaving user is identified by id only, while the coming user is
        // passed whole.
        if (liveRoom != null && leaving != null && coming != null) {
            liveRoom.getSpeakQueueVM().replaceActiveUser(leaving.getUserId(), coming);
        }
    }

    private static IUserModel getAt(List<IUserModel> list, int position) {
        // A missing list or an out-of-range position gives null instead of an exception; for
        // example, position 5 on a five-item list returns null.
        return list == null || position < 0 || position >= list.size() ? null : list.get(position);
    }
}
