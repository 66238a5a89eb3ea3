// Stand-in for the maker's chat SDK (not served): a voice message; its recording is the media file.
package com.sankuai.xm.im.message.bean;

public class AudioMessage extends MediaMessage {
    public AudioMessage() {
        setMsgType(2);
    }
}
