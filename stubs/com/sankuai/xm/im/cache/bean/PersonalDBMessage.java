// Stand-in for the maker's chat SDK (not served): a stored peer chat message.
package com.sankuai.xm.im.cache.bean;

import com.sankuai.xm.base.tinyorm.Entity;

@Entity(name = "msg_info", key = {"msgUuid"})
public class PersonalDBMessage extends DBMessage {
}
