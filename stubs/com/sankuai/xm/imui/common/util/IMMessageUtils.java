// Stand-in for the maker's chat SDK (not served): makes messages for the chat screens.
package com.sankuai.xm.imui.common.util;

import com.sankuai.xm.im.message.bean.GeneralMessage;

public final class IMMessageUtils {
    public static GeneralMessage createGeneralMessage(byte[] data) {
        GeneralMessage message = new GeneralMessage();
        message.setData(data);
        return message;
    }
}
