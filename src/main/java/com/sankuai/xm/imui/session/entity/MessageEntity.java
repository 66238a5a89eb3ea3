package com.sankuai.xm.imui.session.entity;

import com.sankuai.xm.im.message.bean.IMMessage;

/**
 * A message as a chat screen shows it; direction 1 received (left), 2 sent (right).
 */
public class MessageEntity<T extends IMMessage> {
    public T message;
    public int direction;
    /**
     * How many receivers have not read this sent message yet (0: read).
     */
    public int unreadCount;

    public MessageEntity(T message, long currentUid) {
        this.message = message;
        this.direction = message.getFromUid() == currentUid ? 2 : 1;
    }

    /**
     * The message's id (its uuid), the same for each row of one message.
     */
    public String getId() {
        return message.getMsgUuid();
    }
}
