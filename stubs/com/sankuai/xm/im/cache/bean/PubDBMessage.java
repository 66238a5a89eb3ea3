// Stand-in for the maker's chat SDK (not served): a stored public account chat message.
package com.sankuai.xm.im.cache.bean;

import com.sankuai.xm.base.tinyorm.Entity;

@Entity(name = "pub_msg_info", key = {"msgUuid"})
public class PubDBMessage extends DBMessage {
}
