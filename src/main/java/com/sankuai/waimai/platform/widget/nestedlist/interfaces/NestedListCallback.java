package com.sankuai.waimai.platform.widget.nestedlist.interfaces;

/**
 * The data of a nested list: groups, each with its children.
 */
public interface NestedListCallback<Group, Child> {
    int getGroupCount();

    int getChildCount(int groupPosition);

    Group getGroup(int groupPosition);

    Child getChild(int groupPosition, int childPosition);
}
