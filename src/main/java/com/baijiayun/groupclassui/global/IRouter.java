/*
 * Posting goes through setObjectByKey or a subject's onNext. Reading goes through
 * getSubjectValueByKey, which needs a type and a default and applies only to EventKey subjects.
 */
package com.baijiayun.groupclassui.global;

import com.baijiayun.livecore.context.LiveRoom;

import io.reactivex.subjects.Subject;

/**
 * The group class room's event hub: the live room, one subject per event, and the latest value of
 * each EventKey.
 */
public interface IRouter {
    LiveRoom getLiveRoom();

    Subject<Object> getPublishSubjectByKey(EventCode code);

    Subject<Object> getSubjectByKey(EventKey key);

    void setObjectByKey(EventKey key, Object value);

    <T> T getSubjectValueByKey(EventKey key, Class<T> type, T defaultValue);
}
