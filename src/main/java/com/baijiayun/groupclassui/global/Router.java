/*
 * Creates subjects lazily, one per enum constant, and keeps them for the router's lifetime, so
 * every caller asking for the same key shares one stream. The getters are synchronized, so two
 * threads asking for a new key at the same time get the same subject.
 */
package com.baijiayun.groupclassui.global;

import com.baijiayun.livecore.context.LiveRoom;

import java.util.EnumMap;
import java.util.Map;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The router GroupClassActivity makes: EventCode subjects pass events on; EventKey subjects also
 * keep the latest value, which getSubjectValueByKey reads.
 */
public class Router implements IRouter {
    private final LiveRoom liveRoom;
    private final Map<EventCode, Subject<Object>> publishSubjects = new EnumMap<>(EventCode.class);
    private final Map<EventKey, BehaviorSubject<Object>> subjects = new EnumMap<>(EventKey.class);

    public Router(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    @Override
    public LiveRoom getLiveRoom() {
        return liveRoom;
    }

    @Override
    public synchronized Subject<Object> getPublishSubjectByKey(EventCode code) {
        Subject<Object> subject = publishSubjects.get(code);
        if (subject == null) {
            // Serialized, so onNext calls from several threads are delivered one at a time;
            // subscribers run on the sending thread.
            subject = PublishSubject.create().toSerialized();
            publishSubjects.put(code, subject);
        }
        return subject;
    }

    @Override
    public synchronized Subject<Object> getSubjectByKey(EventKey key) {
        BehaviorSubject<Object> subject = subjects.get(key);
        if (subject == null) {
            // Starts with no value, so a first subscriber gets nothing until something is sent,
            // and getValue returns null until then.
            subject = BehaviorSubject.create();
            subjects.put(key, subject);
        }
        return subject;
    }

    @Override
    public void setObjectByKey(EventKey key, Object value) {
        getSubjectByKey(key).onNext(value);
    }

    @Override
    public <T> T getSubjectValueByKey(EventKey key, Class<T> type, T defaultValue) {
        Object value = ((BehaviorSubject<Object>) getSubjectByKey(key)).getValue();
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }
}
