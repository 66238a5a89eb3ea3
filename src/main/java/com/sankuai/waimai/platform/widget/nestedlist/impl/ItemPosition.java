package com.sankuai.waimai.platform.widget.nestedlist.impl;

/**
 * The group and child where a search of a nested list found its item (-1 when not found).
 */
public class ItemPosition {
    public int groupIndex = -1;
    public int childIndex = -1;
    public Object item;

    public boolean isFound() {
        return groupIndex >= 0;
    }

    /** Found on a group's own row. */
    public boolean isGroup() {
        return isFound() && childIndex < 0;
    }

    /** Found on a child row of a group. */
    public boolean isChild() {
        return isFound() && childIndex >= 0;
    }
}
