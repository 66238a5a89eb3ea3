// Stand-in for the maker's chat SDK (not served): how messages read in the chat screens.
package com.sankuai.xm.imui.common.util;

import com.sankuai.xm.im.message.bean.EmotionMessage;
import com.sankuai.xm.im.message.bean.EventMessage;
import com.sankuai.xm.im.message.bean.GPSMessage;
import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.im.message.bean.TextMessage;

public final class MessageUtils {
    /**
     * One line for the conversation list: the text, or the kind of message in brackets.
     */
    public static String getDisplayText(IMMessage message, long uid) {
        if (message == null) {
            return "";
        }
        if (message.getMsgType() == -100) {
            return message.getFromUid() == uid ? "[You withdrew a message]" : "[A message was withdrawn]";
        }
        if (message instanceof TextMessage) {
            return ((TextMessage) message).getText();
        }
        if (message instanceof EventMessage) {
            return ((EventMessage) message).getText();
        }
        if (message instanceof GPSMessage) {
            return "[Location] " + ((GPSMessage) message).getName();
        }
        if (message instanceof EmotionMessage) {
            return "[Sticker]";
        }
        switch (message.getMsgType()) {
            case 2:
                return "[Voice]";
            case 4:
                return "[Image]";
            case 8:
                return "[File]";
            default:
                return message instanceof GeneralMessage ? "[Message]" : "";
        }
    }

    public static GeneralMessage createGeneralMessage(byte[] data) {
        return IMMessageUtils.createGeneralMessage(data);
    }
}
