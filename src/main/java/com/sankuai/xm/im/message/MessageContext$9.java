/*
 * Forward listener for a media message, with the same two outcomes as the upload listener's
 * success and failure paths. Success sets file status 3 and operation type 0, saves, and sends
 * through sendMediaMessage with false. Failure sets file and message status 4 and the error code,
 * saves, tells the caller, removes the pending entry, logs and reports the error text with 2 as
 * the last argument.
 */
package com.sankuai.xm.im.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.file.bean.FileInfoBean;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.MediaMessage;
import com.sankuai.xm.im.message.handler.MediaOperationHandler;
import com.sankuai.xm.im.utils.IMLog;

public final class MessageContext$9 implements MediaOperationHandler.ForwardCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only on the failure path; success sends the message without calling it.
     */
    public final IMClient.OperationCallback callback;
    public final MessageContext messageContext;

    public MessageContext$9(MessageContext messageContext, IMClient.OperationCallback callback) {
        this.messageContext = messageContext;
        this.callback = callback;
    }

    @Override // com.sankuai.xm.im.message.handler.MediaOperationHandler.ForwardCallback
    public final void onSuccess(MediaMessage mediaMessage, FileInfoBean fileInfoBean) {
        Object[] objArr = {mediaMessage, fileInfoBean};
        ChangeQuickRedirect changeQuickRedirect = MessageContext$9.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3eda805d8626442ca7a57da570e8a7b0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3eda805d8626442ca7a57da570e8a7b0");
            return;
        }
        mediaMessage.setFileStatus(3);
        mediaMessage.setOperationType(0);
        // The save comes before sending, so the stored row already shows file status 3 and
        // operation type 0.
        this.messageContext.saveMessage(mediaMessage);
        this.messageContext.sendMediaMessage(mediaMessage, false);
    }

    @Override // com.sankuai.xm.im.message.handler.MediaOperationHandler.ForwardCallback
    public final void onFailure(MediaMessage mediaMessage, int i, String str) {
        Object[] objArr = {mediaMessage, Integer.valueOf(i), str};
        ChangeQuickRedirect changeQuickRedirect = MessageContext$9.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e6221bb8734c73315b98d1667202f6e7", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e6221bb8734c73315b98d1667202f6e7");
            return;
        }
        // Both status fields are set to 4 before saving, so the stored row marks the message
        // failed.
        mediaMessage.setFileStatus(4);
        mediaMessage.setMsgStatus(4);
        mediaMessage.setErrorCode(i);
        this.messageContext.saveMessage(mediaMessage);
        // Order: the caller hears of the failure first, then the pending entry for this uuid is
        // removed, then the failure is logged and reported.
        this.callback.onFailure(mediaMessage, i);
        this.messageContext.removePendingMessage(mediaMessage.getMsgUuid());
        IMLog.d("MessageProcessor::handleMediaOperation::handleUpload::onFailure::Forward, msg uuid: %s, code: %s, message: %s", mediaMessage.getMsgUuid(), Integer.valueOf(i), str);
        MessageContext messageContext = this.messageContext;
        MessageContext.reportMediaFailure(messageContext, mediaMessage.getMsgUuid(), mediaMessage, str, i, 2);
    }
}
