/*
 * Event names for the router's publish subjects; a subscriber only sees events sent after it
 * subscribed.
 */
package com.baijiayun.groupclassui.global;

/**
 * Router events sent with getPublishSubjectByKey (no value kept).
 */
public enum EventCode {
    AttachAudio, AttachVideo, NotifyCurrentSeatFull, UserWhenFullActiveAdd
}
