// Stand-in for the maker's chat SDK (not served): a group's announcement.
package com.sankuai.xm.imui.controller.group.bean;

import com.sankuai.xm.base.tinyorm.Entity;

@Entity(name = "group_announcement", key = {"gid"})
public class GroupAnnouncement {
    public long gid;
    public String content;
}
