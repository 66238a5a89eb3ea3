package com.sankuai.waimai.business.im.api.msgcenter.model;

/**
 * The unread messages of the message centre, as the mine-page answer carries them under
 * "message_info".
 */
public class UnReadMsgEntity {
}
