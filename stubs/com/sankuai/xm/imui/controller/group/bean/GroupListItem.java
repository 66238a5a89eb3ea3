// Stand-in for the maker's chat SDK (not served): a group the current user is in.
package com.sankuai.xm.imui.controller.group.bean;

import com.sankuai.xm.base.tinyorm.Entity;

@Entity(name = "group_list", key = {"gid"})
public class GroupListItem {
    public long gid;
    public String name;
    public short channel;
}
