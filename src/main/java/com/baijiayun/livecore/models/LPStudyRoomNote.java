package com.baijiayun.livecore.models;

/**
 * The study room's notice.
 */
public class LPStudyRoomNote {
    public String title;
    public String content;
}
