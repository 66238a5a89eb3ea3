// Stand-in for the maker's chat SDK (not served): a message that carries the app's bytes to the other side without
// being shown in the chat.
package com.sankuai.xm.im.message.bean;

public class TTMessage extends GeneralMessage {
    public TTMessage() {
        setMsgType(18);
    }
}
