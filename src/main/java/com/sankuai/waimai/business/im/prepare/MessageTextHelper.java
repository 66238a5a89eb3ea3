package com.sankuai.waimai.business.im.prepare;

import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.imui.common.util.MessageUtils;

/**
 * The one-line text of a chat message, as notices show it.
 */
public final class MessageTextHelper {

    private MessageTextHelper() {
    }

    public static String getContent(IMMessage message) {
        return MessageUtils.getDisplayText(message, 0);
    }
}
