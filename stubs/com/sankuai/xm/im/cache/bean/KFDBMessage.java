// Stand-in for the maker's chat SDK (not served): a stored customer service chat message.
package com.sankuai.xm.im.cache.bean;

import com.sankuai.xm.base.tinyorm.Entity;

@Entity(name = "kf_msg_info", key = {"msgUuid"})
public class KFDBMessage extends DBMessage {
}
