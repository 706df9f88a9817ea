/*
 * Pairs an int id with a GroupItem; they start as 0 and null.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.GroupItem;

public class LPGroupItem {
    public int id;
    public GroupItem groupItemModel;
}
