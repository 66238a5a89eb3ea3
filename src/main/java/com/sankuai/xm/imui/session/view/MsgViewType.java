package com.sankuai.xm.imui.session.view;

import com.sankuai.xm.im.message.bean.IMMessage;

/**
 * How a message is shown: 0 text, 1 voice, 3 image, 4 file, 9 location, 11 notice line,
 * 12 sticker, 13 withdrawn, 16 the app's own, -1 nothing.
 */
public final class MsgViewType {
    public static int getViewType(IMMessage message) {
        if (message == null) {
            return -1;
        }
        switch (message.getMsgType()) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 4:
                return 3;
            case 8:
                return 4;
            case 9:
                return 9;
            case 11:
                return 12;
            case 12:
                return 11;
            case 17:
                return 16;
            case -100:
                return 13;
            default:
                return -1;
        }
    }
}
