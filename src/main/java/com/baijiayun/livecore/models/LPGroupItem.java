package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.GroupItem;

/**
 * A group of the room: its id (from 1) and what the server says of it.
 */
public class LPGroupItem {
    public int id;
    public GroupItem groupItemModel;
}
