package com.sankuai.waimai.imbase.init.model;

import com.sankuai.waimai.imbase.listener.NotificationProvider;

/**
 * One chat message type the app handles, with what tells the user of a new message of it.
 */
public class MessageTypeConfig {
    public final short messageType;
    public final NotificationProvider notificationProvider;

    public MessageTypeConfig(short messageType, NotificationProvider notificationProvider) {
        this.messageType = messageType;
        this.notificationProvider = notificationProvider;
    }
}
