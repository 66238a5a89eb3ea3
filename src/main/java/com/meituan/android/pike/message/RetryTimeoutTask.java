/*
 * Runs when a queued retry timer fires for one message. It reads the retry settings stored under
 * the key, then either reports the send as failed with code 201 or raises the retry count and
 * resends. The settings come from the controller's shared info map, read under its lock, and the
 * controller's sender does the resend or the failure callback. Each controller step first offers
 * itself to the controller's patch redirect and skips the local logic when that redirect takes it.
 */
package com.meituan.android.pike.message;

import android.text.TextUtils;

import com.meituan.android.pike.bean.PikeLog;
import com.meituan.android.pike.taskqueue.base.QueueTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RetryTimeoutTask implements QueueTask {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * These are set once in the constructor and read only in execute, which changes the message by
     * raising its retryCount on each resend.
     */
    public final RetryController val$retryController;
    public final String val$key;
    public final RetryController.RetryMessage val$message;

    public RetryTimeoutTask(RetryController retryController, String key, RetryController.RetryMessage retryMessage) {
        this.val$retryController = retryController;
        this.val$key = key;
        this.val$message = retryMessage;
    }

    @Override // com.meituan.android.pike.taskqueue.base.QueueTask
    public final void execute() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = patchRedirect;
        // If the patch hook takes this call, nothing below runs.
        if (PatchProxy.isSupport(args, this, redirect, false, "175578605ec018f0541b2c3ec22ec13a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "175578605ec018f0541b2c3ec22ec13a");
            return;
        }
        RetryController retryController = this.val$retryController;
        String key = this.val$key;
        RetryController.RetryMessage retryMessage = this.val$message;
        Object[] timerArgs = {key, retryMessage};
        ChangeQuickRedirect timerRedirect = RetryController.patchRedirect;
        // Timer handling is itself patchable, and a null message or empty key is ignored with no
        // log.
        if (PatchProxy.isSupport(timerArgs, retryController, timerRedirect, false, "f7334a07ea3f60c01ac8425be55bbfd4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(timerArgs, retryController, timerRedirect, false, "f7334a07ea3f60c01ac8425be55bbfd4");
        } else if (retryMessage != null && !TextUtils.isEmpty(key)) {
            RetryController.RetryInfo retryInfo = null;
            // Only the map read is locked, and the retry decision afterwards uses the fetched info
            // outside the lock.
            synchronized (retryController.lock) {
                retryInfo = retryController.infos.get(key);
            }
            // A key with no stored info is logged and ends the task with neither a resend nor a
            // failure callback.
            if (retryInfo == null) {
                PikeLog.e("RetryController::", "RetryController::onTimer:info = null,key: " + key);
                return;
            }
            PikeLog.d("RetryController::", "RetryController::onTimer:key: " + key + ", current/total retries:" + retryMessage.retryCount + "/" + retryInfo.maxRetries);
            // Give up once the retry budget or the allowed time since the first send is used up
            if (retryMessage.retryCount >= retryInfo.maxRetries - 1 || System.currentTimeMillis() - retryMessage.timestamp >= retryInfo.interval) {
                // For example, with maxRetries 3 and a message starting at retryCount 0, the timer
                // resends at counts 0 and 1 and fails at count 2, so it resends at most twice.
                Object[] timeoutArgs = {retryMessage};
                ChangeQuickRedirect timeoutRedirect = RetryController.patchRedirect;
                if (PatchProxy.isSupport(timeoutArgs, retryController, timeoutRedirect, false, "b00fc5d52974456b7cb46784b1455f13", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(timeoutArgs, retryController, timeoutRedirect, false, "b00fc5d52974456b7cb46784b1455f13");
                } else {
                    // The sender gets the fixed code 201 with the message uuid, and this path
                    // sends nothing again.
                    retryController.sender.onSendFailed(201, retryMessage.uuid);
                }
                PikeLog.e("RetryController::", String.format("RetryController::onTimer=>TimeOut=>key:%s, current/total retries: %s/ %s, message uuid: %s", key, Integer.valueOf(retryMessage.retryCount), Integer.valueOf(retryInfo.maxRetries), retryMessage.uuid));
            } else {
                Object[] retryArgs = {key, retryMessage};
                ChangeQuickRedirect retryRedirect = RetryController.patchRedirect;
                if (PatchProxy.isSupport(retryArgs, retryController, retryRedirect, false, "9c29b6917814eea280812fa7da58cd90", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(retryArgs, retryController, retryRedirect, false, "9c29b6917814eea280812fa7da58cd90");
                    return;
                }
                PikeLog.i("RetryController::", String.format("RetryController::retry:key:%s ,message uuid: %s", key, retryMessage.uuid));
                // The count is raised before the resend, so the next firing compares the updated
                // value against the budget.
                retryMessage.retryCount++;
                retryController.sender.send(retryMessage, true);
            }
        }
    }
}
