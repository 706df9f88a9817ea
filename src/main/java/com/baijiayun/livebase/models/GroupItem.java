/*
 * A group's display name and colour string, both public and unchecked.
 */
package com.baijiayun.livebase.models;

public class GroupItem {
    public String name;
    /**
     * "#RRGGBB", empty when the group has none.
     */
    public String color;
}
