// Stand-in for the maker's chat SDK (not served): a group message that mentioned the current user, kept until read.
package com.sankuai.xm.imui.controller.group.bean;

import com.sankuai.xm.base.tinyorm.Entity;
import com.sankuai.xm.base.tinyorm.Property;

@Entity(name = "at_me_info", key = {"uuid"})
public class AtMeInfo {
    private long gid;
    private long msgId;
    private long fromUid;
    private String fromName;
    private int type;
    @Property(name = "time_stamp")
    private long timeStamp;
    private String uuid;

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
