package com.sankuai.xm.im.message.handler;

import android.text.TextUtils;

import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.im.message.MessageContext;
import com.sankuai.xm.im.message.bean.IMMessage;

/**
 * Checks and readies the messages of one type before they are sent.
 */
public class MessageHandler {
    protected final MessageContext messageContext;

    public MessageHandler(MessageContext messageContext) {
        this.messageContext = messageContext;
    }

    /**
     * 0 when the message can be sent; 10011 for a message without a uuid, a known category (1 to
     * 5) or a chat.
     */
    public int checkMessage(IMMessage message) {
        if (message == null || TextUtils.isEmpty(message.getMsgUuid())) {
            return 10011;
        }
        if (message.getCategory() < 1 || message.getCategory() > 5 || message.getChatId() == 0) {
            return 10011;
        }
        return 0;
    }

    /**
     * Readies the message, then hands it on; most types have nothing to do.
     */
    public void prepare(IMMessage message, Callback<IMMessage> callback) {
        callback.onSuccess(message);
    }
}
