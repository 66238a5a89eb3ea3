package com.sankuai.waimai.imbase.listener;

import com.sankuai.waimai.imbase.listener.model.MessageNotification;
import com.sankuai.xm.im.message.bean.IMMessage;

/**
 * Makes the notice of a received chat message: as a reply (replyFormat) or as a new message.
 */
public interface NotificationProvider {
    MessageNotification createNotification(IMMessage message, boolean replyFormat);
}
