package com.baijiayun.livebase.models;

/**
 * A group of the room as the server describes it; an empty color means none was chosen.
 */
public class GroupItem {
    public String name;
    public String color;
}
