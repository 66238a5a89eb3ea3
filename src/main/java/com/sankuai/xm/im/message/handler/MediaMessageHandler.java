package com.sankuai.xm.im.message.handler;

import android.text.TextUtils;

import com.sankuai.xm.im.message.MessageContext;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.im.message.bean.MediaMessage;

/**
 * Media messages (images, voice, files): a message needs a local file or an uploaded one.
 */
public final class MediaMessageHandler extends MessageHandler {
    public final MediaOperationHandler operationHandler = new MediaOperationHandler();

    public MediaMessageHandler(MessageContext messageContext) {
        super(messageContext);
    }

    @Override
    public final int checkMessage(IMMessage message) {
        if (!(message instanceof MediaMessage)) {
            return 10100;
        }
        int result = super.checkMessage(message);
        if (result != 0) {
            return result;
        }
        MediaMessage media = (MediaMessage) message;
        return TextUtils.isEmpty(media.getPath()) && TextUtils.isEmpty(media.getUrl()) ? 10024 : 0;
    }

    /**
     * Whether the file still has to be uploaded before the message goes out.
     */
    public final boolean needsUpload(MediaMessage message) {
        return TextUtils.isEmpty(message.getUrl());
    }
}
