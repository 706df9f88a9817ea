/*
 * A note's title and content, both public strings that start null.
 */
package com.baijiayun.livecore.models;

public class LPStudyRoomNote {
    public String title;
    public String content;
}
