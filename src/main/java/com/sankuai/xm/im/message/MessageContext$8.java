/*
 * Upload listener for a media message. It copies upload status into the message's file status and
 * decides what happens next. Status 1 and 3 set file status 2 and 1 and save. Status 5 sets file
 * status 4 and, unless the category is 4, looks the message up in the database cache and calls
 * notifyUpdated when a row comes back. Progress is passed straight to the caller. Success saves
 * file status 3 and operation type 0, then sends through sendMediaMessage. Failure marks the
 * message failed, tells the caller, removes its pending entry and reports the failure.
 */
package com.sankuai.xm.im.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.tinyorm.ResultHolder;
import com.sankuai.xm.file.bean.FileInfoBean;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.cache.DBMessageCache;
import com.sankuai.xm.im.cache.DBProxy;
import com.sankuai.xm.im.cache.QueryMessageTask;
import com.sankuai.xm.im.cache.bean.DBMessage;
import com.sankuai.xm.im.message.bean.MediaMessage;
import com.sankuai.xm.im.message.handler.MediaOperationHandler;
import com.sankuai.xm.im.utils.IMLog;
import com.sankuai.xm.im.utils.MessageUtils;

public final class MessageContext$8 implements MediaOperationHandler.UploadCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final IMClient.OperationCallback callback;
    /**
     * Used only for the uuid in the success log line; the message passed into each callback is the
     * one that is updated, saved and sent.
     */
    public final MediaMessage originalMessage;
    public final MessageContext messageContext;

    public MessageContext$8(MessageContext messageContext, IMClient.OperationCallback callback, MediaMessage originalMessage) {
        this.messageContext = messageContext;
        this.callback = callback;
        this.originalMessage = originalMessage;
    }

    @Override // com.sankuai.xm.im.message.handler.MediaOperationHandler.UploadCallback
    public final void onStatusChanged(MediaMessage mediaMessage, int i) {
        Object[] objArr = {mediaMessage, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = MessageContext$8.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f2eb1c233740b6f89f50251c6da7ffaa", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f2eb1c233740b6f89f50251c6da7ffaa");
            return;
        }
        // Mapping: status 1 gives file status 2, 3 gives 1, and 5 gives 4; status 2, 4 and any
        // other value change nothing.
        switch (i) {
            case 1:
                mediaMessage.setFileStatus(2);
                // Saved at once, so the stored file status follows the upload while it is running.
                this.messageContext.saveMessage(mediaMessage);
                return;
            case 2:
            case 4:
            default:
                return;
            case 3:
                mediaMessage.setFileStatus(1);
                this.messageContext.saveMessage(mediaMessage);
                return;
            case 5:
                mediaMessage.setFileStatus(4);
                // For category 4 the database lookup and the update notification are both skipped.
                if (mediaMessage.getCategory() != 4) {
                    MessageContext messageContext = this.messageContext;
                    Object[] objArr1 = {mediaMessage};
                    ChangeQuickRedirect changeQuickRedirect1 = MessageContext.changeQuickRedirect;
                    // Patch checks on MessageContext and on DBMessageCache let a patch take over
                    // this lookup at either level.
                    if (PatchProxy.isSupport(objArr1, messageContext, changeQuickRedirect1, false, "5eb0ada7b0ee38134d019c8002e2d465", 6917529027641081856L)) {
                        ((Boolean) PatchProxy.accessDispatch(objArr1, messageContext, changeQuickRedirect1, false, "5eb0ada7b0ee38134d019c8002e2d465")).booleanValue();
                    } else {
                        // The in-memory message is converted so it can serve as the key for the
                        // cache query.
                        DBMessage dbMessage = MessageUtils.imMessageToDBMessage(mediaMessage);
                        DBMessageCache messageCache = DBProxy.getInstance().messageCache;
                        Object[] objArr2 = {dbMessage};
                        ChangeQuickRedirect changeQuickRedirect2 = DBMessageCache.changeQuickRedirect;
                        DBMessage updatedMessage;
                        if (PatchProxy.isSupport(objArr2, messageCache, changeQuickRedirect2, false, "686d493308b24474d44bb73091f04000", 6917529027641081856L)) {
                            updatedMessage = (DBMessage) PatchProxy.accessDispatch(objArr2, messageCache, changeQuickRedirect2, false, "686d493308b24474d44bb73091f04000");
                        } else {
                            // An empty column array is passed to the query task.
                            String[] columns = new String[0];
                            Object[] objArr3 = {dbMessage, columns};
                            ChangeQuickRedirect changeQuickRedirect3 = DBMessageCache.changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr3, messageCache, changeQuickRedirect3, false, "7544547290097e619c9a043321d87714", 6917529027641081856L)) {
                                updatedMessage = (DBMessage) PatchProxy.accessDispatch(objArr3, messageCache, changeQuickRedirect3, false, "7544547290097e619c9a043321d87714");
                            } else {
                                ResultHolder resultHolder = new ResultHolder<>();
                                // The result is read from resultHolder straight after execute
                                // returns, with true passed as the second argument.
                                messageCache.executor.execute(new QueryMessageTask(messageCache, columns, dbMessage, resultHolder), true, null);
                                updatedMessage = (DBMessage) resultHolder.value;
                            }
                        }
                        // updatedMessage only decides whether to notify; the notification itself
                        // carries dbMessage, which was built from the in-memory message.
                        if (updatedMessage != null) {
                            IMClient.getInstance().messageProcessor.notifyUpdated(dbMessage);
                        }
                    }
                }
                return;
        }
    }

    @Override // com.sankuai.xm.im.message.handler.MediaOperationHandler.UploadCallback
    public final void onProgress(MediaMessage mediaMessage, double d, double d2) {
        Object[] objArr = {mediaMessage, new Double(d), new Double(d2)};
        ChangeQuickRedirect changeQuickRedirect = MessageContext$8.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e96c9a3ae2411601187c7ecf41a2a001", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e96c9a3ae2411601187c7ecf41a2a001");
        } else {
            // The two progress values are passed on unchanged, with no scaling or checks.
            this.callback.onProgress(mediaMessage, d, d2);
        }
    }

    @Override // com.sankuai.xm.im.message.handler.MediaOperationHandler.UploadCallback
    public final void onSuccess(MediaMessage mediaMessage, FileInfoBean fileInfoBean) {
        Object[] objArr = {mediaMessage, fileInfoBean};
        ChangeQuickRedirect changeQuickRedirect = MessageContext$8.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e4a6782dedc9eadc6d26a43cc87426ee", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e4a6782dedc9eadc6d26a43cc87426ee");
            return;
        }
        // File status 3 and operation type 0 are saved before sendMediaMessage, which gets false
        // as its second argument.
        mediaMessage.setFileStatus(3);
        mediaMessage.setOperationType(0);
        this.messageContext.saveMessage(mediaMessage);
        this.messageContext.sendMediaMessage(mediaMessage, false);
        IMLog.d("MessageProcessor::handleMediaOperation::handleUpload::onSuccess, msg uuid: %s", this.originalMessage.getMsgUuid());
    }

    @Override // com.sankuai.xm.im.message.handler.MediaOperationHandler.UploadCallback
    public final void onFailure(MediaMessage mediaMessage, int i, String str) {
        Object[] objArr = {mediaMessage, Integer.valueOf(i), str};
        ChangeQuickRedirect changeQuickRedirect = MessageContext$8.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "65c328573291a4d808214a1d7a5795b0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "65c328573291a4d808214a1d7a5795b0");
            return;
        }
        // File status and message status both become 4, with i as the error code, and the message
        // is saved before the caller hears of the failure.
        mediaMessage.setFileStatus(4);
        mediaMessage.setMsgStatus(4);
        mediaMessage.setErrorCode(i);
        this.messageContext.saveMessage(mediaMessage);
        this.callback.onFailure(mediaMessage, i);
        // The pending entry is removed after the caller's onFailure. The report gets the error
        // text and 2 as its last argument.
        this.messageContext.removePendingMessage(mediaMessage.getMsgUuid());
        IMLog.d("MessageProcessor::handleMediaOperation::handleUpload::onFailure, msg uuid: %s, code: %s, message: %s", mediaMessage.getMsgUuid(), Integer.valueOf(i), str);
        MessageContext messageContext = this.messageContext;
        MessageContext.reportMediaFailure(messageContext, mediaMessage.getMsgUuid(), mediaMessage, str, i, 2);
    }
}
