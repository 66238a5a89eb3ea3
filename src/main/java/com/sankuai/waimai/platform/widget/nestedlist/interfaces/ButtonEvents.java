package com.sankuai.waimai.platform.widget.nestedlist.interfaces;

import com.sankuai.waimai.platform.widget.nestedlist.impl.GroupItemInfo;

/**
 * What a nested list adapter asks its presenter: the rows that the groups and their children make
 * (each group's header row first, then its children) and where each row stands.
 */
public interface ButtonEvents extends NestedListCallback<Object, Object> {
    int getItemCount();

    void fillItemInfo(int nestedPosition, GroupItemInfo info);

    int getFlatPosition(int groupPosition, int childPosition);

    int getGroupPosition(int nestedPosition);
}
