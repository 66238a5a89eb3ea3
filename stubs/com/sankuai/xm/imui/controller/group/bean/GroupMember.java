// Stand-in for the maker's chat SDK (not served): a member of a group.
package com.sankuai.xm.imui.controller.group.bean;

import com.sankuai.xm.base.tinyorm.Entity;

@Entity(name = "group_member", key = {"gid", "uid"})
public class GroupMember {
    public long gid;
    public long uid;
    public String name;
}
