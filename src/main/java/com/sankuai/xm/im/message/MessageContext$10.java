/*
 * Status listener for a media operation. It copies the reported code onto the media message, saves
 * the message, and decides whether processing goes on. Code 10 sets operation type 4 and passes
 * the message back to MessageContext.handleMediaMessage with the same handler and callback. Code
 * 11 marks the message failed, tells the caller, removes its pending entry, logs and reports the
 * failure. Code 12 only records the file status, and any other code is ignored.
 */
package com.sankuai.xm.im.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.MediaMessage;
import com.sankuai.xm.im.message.handler.MediaMessageHandler;
import com.sankuai.xm.im.message.handler.MediaOperationHandler;
import com.sankuai.xm.im.utils.IMLog;

public final class MessageContext$10 implements MediaOperationHandler.StatusCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept so that code 10 can continue processing with the same handler that reported the status.
     */
    public final MediaMessageHandler handler;
    public final IMClient.OperationCallback callback;
    public final MessageContext messageContext;

    public MessageContext$10(MessageContext messageContext, IMClient.OperationCallback callback, MediaMessageHandler handler) {
        this.messageContext = messageContext;
        this.callback = callback;
        this.handler = handler;
    }

    @Override // com.sankuai.xm.im.message.handler.MediaOperationHandler.StatusCallback
    public final void onStatusChanged(MediaMessage mediaMessage, int i) {
        Object[] objArr = {mediaMessage, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = MessageContext$10.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c15590253c87fea2e1f24fd94afaeadd", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c15590253c87fea2e1f24fd94afaeadd");
            return;
        }
        switch (i) {
            case 10:
                mediaMessage.setOperationType(4);
                mediaMessage.setFileStatus(i);
                // The save happens before handleMediaMessage, so the stored row already has
                // operation type 4 and file status 10 when processing resumes.
                this.messageContext.saveMessage(mediaMessage);
                MessageContext.handleMediaMessage(this.messageContext, mediaMessage, this.handler, this.callback);
                return;
            case 11:
                // The single code 11 serves as both file status and error code, and the message
                // status becomes 4.
                mediaMessage.setMsgStatus(4);
                mediaMessage.setFileStatus(i);
                mediaMessage.setErrorCode(i);
                this.messageContext.saveMessage(mediaMessage);
                this.callback.onFailure(mediaMessage, i);
                // The pending entry is removed only after the caller has been told; the report
                // gets an empty text and 2 as its last argument.
                this.messageContext.removePendingMessage(mediaMessage.getMsgUuid());
                IMLog.d("MessageProcessor::handleMediaOperation::handleUpload::onFailure, msg uuid: %s, code: %s, message: %s", mediaMessage.getMsgUuid(), Integer.valueOf(i), mediaMessage);
                MessageContext.reportMediaFailure(this.messageContext, mediaMessage.getMsgUuid(), mediaMessage, "", i, 2);
                return;
            case 12:
                mediaMessage.setFileStatus(i);
                this.messageContext.saveMessage(mediaMessage);
                return;
            // Other codes change nothing: there is no save and no callback.
            default:
                return;
        }
    }
}
