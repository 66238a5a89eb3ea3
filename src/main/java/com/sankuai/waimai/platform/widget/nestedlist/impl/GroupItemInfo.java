package com.sankuai.waimai.platform.widget.nestedlist.impl;

import java.util.HashSet;
import java.util.Set;

/**
 * Where one row of a nested list stands: its group, its place in the group (-1 for the group's
 * header row), the group's child count, whether it is highlighted and the flags its binding sets
 * (e.g. "is_sticky_header" for the header drawn pinned at the top).
 */
public class GroupItemInfo {
    public int groupPosition = -1;
    public int childPosition = -1;
    public int childCount;
    public boolean highlighted;
    private final Set<String> flags = new HashSet<>();

    public int getChildPosition() {
        return childPosition;
    }

    public boolean isGroup() {
        return childPosition < 0;
    }

    public boolean isFirstChild() {
        return childPosition == 0;
    }

    public boolean isLastChild() {
        return childPosition >= 0 && childPosition == childCount - 1;
    }

    public boolean hasFlag(String flag) {
        return flags.contains(flag);
    }

    public void addFlag(String flag) {
        flags.add(flag);
    }

    public void reset() {
        groupPosition = -1;
        childPosition = -1;
        childCount = 0;
        highlighted = false;
        flags.clear();
    }
}
