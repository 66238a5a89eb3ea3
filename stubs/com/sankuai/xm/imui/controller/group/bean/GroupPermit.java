// Stand-in for the maker's chat SDK (not served): what a member may do in a group.
package com.sankuai.xm.imui.controller.group.bean;

import com.sankuai.xm.base.tinyorm.Entity;

@Entity(name = "group_permit", key = {"gid", "uid"})
public class GroupPermit {
    public long gid;
    public long uid;
    public int permit;
}
