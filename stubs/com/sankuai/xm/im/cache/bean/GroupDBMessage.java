// Stand-in for the maker's chat SDK (not served): a stored group chat message.
package com.sankuai.xm.im.cache.bean;

import com.sankuai.xm.base.tinyorm.Entity;

@Entity(name = "grp_msg_info", key = {"msgUuid"})
public class GroupDBMessage extends DBMessage {
}
