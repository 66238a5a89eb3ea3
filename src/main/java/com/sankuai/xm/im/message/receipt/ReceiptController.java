/*
 * Handles message receipts and passes them on to registered listeners. handleReceipt branches on
 * whose receipt it is. For another user's receipt, fetchReceiptCount sends a server query, and
 * FetchReceiptCountTask saves the returned counts as a DBReceipt and hands it to a callback, which
 * posts it to a snapshot of the listeners through Notifier. For the current user's own receipt,
 * the cached message's status is changed and the message processor is told. The static
 * pendingTimestamps map keeps the newest request time per message UUID so that superseded requests
 * can be cancelled when they finish.
 */
package com.sankuai.xm.im.message.receipt;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.BaseRequest2;
import com.sankuai.xm.base.callback.Callback2;
import com.sankuai.xm.base.util.net.JsonWrapper;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.cache.DBProxy;
import com.sankuai.xm.im.cache.bean.DBMessage;
import com.sankuai.xm.im.cache.bean.DBReceipt;
import com.sankuai.xm.im.http.ApiUrls;
import com.sankuai.xm.im.message.bean.Receipt;
import com.sankuai.xm.im.notifier.Notifier;
import com.sankuai.xm.im.notifier.NotifierTask;
import com.sankuai.xm.im.utils.IMLog;
import com.sankuai.xm.im.utils.MessageUtils;
import com.sankuai.xm.network.httpurlconnection.HttpConnectionManager;
import com.sankuai.xm.network.httpurlconnection.JsonCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.json.JSONObject;

/**
 * 消息回执管理器
 */
public final class ReceiptController {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Static, so it is shared by every controller instance. A later fetch for the same UUID
     * overwrites the stored time, and that is how onFinish recognises a superseded request.
     */
    private static ConcurrentMap<String, Long> pendingTimestamps = new ConcurrentHashMap<>();
    /**
     * Code in this class copies this set only while holding this controller's monitor.
     */
    public HashSet<IMClient.ReceiptListener> listeners;
    public ReceiptController() {
        Object[] objects = new Object[0];
        // When PatchProxy supports the call, it handles it and the constructor returns without
        // creating the listener set.
        if (PatchProxy.isSupport(objects, this, patchRedirect, false, "3610d0394578e528dc55af6a5e8449b8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objects, this, patchRedirect, false, "3610d0394578e528dc55af6a5e8449b8");
            return;
        }
        listeners = new HashSet<>();
    }

    /**
     * 处理回执
     */
    public void handleReceipt(final long dbMsgId, final String msgUuid, long receiptUid, final int msgCategory) {

        Object[] objects = {new Long(dbMsgId), msgUuid, new Long(receiptUid), msgCategory};
        if (PatchProxy.isSupport(objects, this, patchRedirect, false, "efe58d3e670b6c9e4b1bf3480b9fa857", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objects, this, patchRedirect, false, "efe58d3e670b6c9e4b1bf3480b9fa857");
            return;
        }
        // Compares the receipt's user id with the logged-in user id. A different id means the
        // counts must be fetched from the server. The same id means only the local message is
        // updated.
        if (receiptUid != IMClient.getInstance().getUserId()) {
            // 别人的回执，查询回执个数后更新本地状态
            fetchReceiptCount(dbMsgId, msgUuid, new Callback2<Receipt>() {
                public static ChangeQuickRedirect patchRedirect;
                @Override
                public void onSuccess(Receipt receipt) {
                    Object[] objects = {receipt};
                    if (PatchProxy.isSupport(objects, this, patchRedirect, false, "4fa9cff04648fc7cd44799faae0755d9", 6917529027641081856L)) {
                        PatchProxy.accessDispatch(objects, this, patchRedirect, false, "4fa9cff04648fc7cd44799faae0755d9");
                        return;
                    }
                    // Copies the listeners under the controller's lock, so the posted task
                    // iterates over a snapshot that later changes to the set cannot disturb.
                    final HashSet<IMClient.ReceiptListener> listeners = new HashSet<>();
                    synchronized (ReceiptController.this) {
                        listeners.addAll(ReceiptController.this.listeners);
                    }
                    // No task is posted when no listener is registered.
                    if (!listeners.isEmpty()) {
                        // The task runs later through Notifier, so it captures the receipt and the
                        // snapshot rather than reading the live set.
                        Notifier.post(new NotifierTask(IMClient.ReceiptListener.class) {
                            public static ChangeQuickRedirect patchRedirect;
                            @Override
                            public void execute() throws Exception {
                                Object[] objects = new Object[0];
                                if (PatchProxy.isSupport(objects, this, patchRedirect, false, "15ac1e7a21bdab168b28acf83fdcb1ea", 6917529027641081856L)) {
                                    PatchProxy.accessDispatch(objects, this, patchRedirect, false, "15ac1e7a21bdab168b28acf83fdcb1ea");
                                    return;
                                }
                                for (IMClient.ReceiptListener listener : listeners) {
                                    listener.onReceipt(receipt);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFailure(int code, String reason) {
                    Object[] objects = {code, reason};
                    if (PatchProxy.isSupport(objects, this, patchRedirect, false, "4532097568c650ee0e8a535a9dd72219", 6917529027641081856L)) {
                        PatchProxy.accessDispatch(objects, this, patchRedirect, false, "4532097568c650ee0e8a535a9dd72219");
                        return;
                    }
                    // A failed count query is only logged, and listeners are not told.
                    IMLog.e("ReceiptController::onReceiveReceipt => query receipt failed.");
                }
            });
        } else {
            // 自己的回执，更新状态
            DBMessage dbMessage = DBProxy.getInstance().messageCache.queryMessage(msgCategory, msgUuid, true);
            // If the message is not in the cache, handling ends with no update and no
            // notification.
            if (dbMessage != null) {
                // Sets status 17 on the cached copy. update persists it and returns the stored
                // message; when it returns null, nothing is notified.
                dbMessage.setMsgStatus(17);
                DBMessage newDbMessage = DBProxy.getInstance().messageCache.update(dbMessage);
                if (newDbMessage != null) {
                    MessageUtils.dbMessageToIMMessage(newDbMessage);
                    final HashSet<IMClient.ReceiptListener> receiptListeners = new HashSet<>();
                    synchronized (this) {
                        receiptListeners.addAll(listeners);
                    }
                    for (IMClient.ReceiptListener listener : receiptListeners) {
                    }
                    // Passes the updated message to the message processor, which sends its own
                    // update notifications.
                    IMClient.getInstance().messageProcessor.notifyUpdated(newDbMessage);
                }
            }
        }
    }

    /**
     * 查询回执个数
     */
    private void fetchReceiptCount(long dbMsgId, String msgUuid, Callback2<Receipt> callback) {
        Object[] objects = {new Long(dbMsgId), msgUuid, callback};
        if (PatchProxy.isSupport(objects, this, patchRedirect, false, "5af262ae243fb21c460499589875eeab", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objects, this, patchRedirect, false, "5af262ae243fb21c460499589875eeab");
            return;
        }

        // The request carries only the database id under "mid". msgUuid stays in the task and
        // becomes the key of the local receipt record.
        HashMap<String, Object> reqParams = new HashMap<>();
        reqParams.put("mid", dbMsgId);

        BaseRequest2 request = new BaseRequest2(ApiUrls.getUrl(302),
                reqParams, null);
        long timestamp = System.currentTimeMillis();
        // Constructing the task stamps pendingTimestamps with this call's time, so an earlier
        // in-flight task for the same msgUuid becomes stale.
        FetchReceiptCountTask task = new FetchReceiptCountTask(request, timestamp, msgUuid, dbMsgId);
        task.callback = callback;
        // The task is the HTTP callback and also holds the caller's callback, to which it forwards
        // success and failure.
        request.setCallback(task);

        HttpConnectionManager.getInstance().execute(request, 200L);
    }

    /**
     * Per-request handler that turns the server's count reply into a DBReceipt and relays it.
     */
    public final class FetchReceiptCountTask extends JsonCallback {
        public static ChangeQuickRedirect patchRedirect;
        private BaseRequest2 request;
        private long timestamp;
        private String msgUuid;
        private long dbMsgId;
        /**
         * Assigned by fetchReceiptCount after construction. When it is null, results are saved but
         * nobody is called back.
         */
        Callback2<Receipt> callback;
        public FetchReceiptCountTask(BaseRequest2 request, long timestamp, String msgUuid, long dbMsgId) {
            Object[] objects = {ReceiptController.this, request, new Long(timestamp), msgUuid, new Long(dbMsgId)};
            if (PatchProxy.isSupport(objects, this, patchRedirect, false, "4790c24a5f1cf5336f55cc6314796daf", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objects, this, patchRedirect, false, "4790c24a5f1cf5336f55cc6314796daf");
                return;
            }
            this.request = request;
            this.timestamp = timestamp;
            this.msgUuid = msgUuid;
            this.dbMsgId = dbMsgId;
            // Written during construction, before the request is sent, so the entry already exists
            // when onFinish reads it.
            pendingTimestamps.put(msgUuid, timestamp);
        }

        @Override
        public void onFinish() {
            Object[] objects = new Object[0];
            if (PatchProxy.isSupport(objects, this, patchRedirect, false, "f4bc099aac67cb87b282ff4d651b9138", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objects, this, patchRedirect, false, "f4bc099aac67cb87b282ff4d651b9138");
                return;
            }
            super.onFinish();

            // Compares this task's time with the newest time stored for its UUID. Example: fetches
            // at 1000 and 1005 for one message leave 1005 stored, so the 1000 task cancels its
            // request here. A current task with a zero dbMsgId is logged and also cancelled.
            if (timestamp != pendingTimestamps.get(msgUuid)) {
                HttpConnectionManager.getInstance().cancel(request);
            } else if (dbMsgId == 0) {
                IMLog.e("ReceiptController::FetchReceiptCountTask => msg not found.");
                HttpConnectionManager.getInstance().cancel(request);
            }
        }

        @Override
        public void onSuccess(JSONObject response) throws Exception {
            Object[] objects = {response};
            if (PatchProxy.isSupport(objects, this, patchRedirect, false, "781a3892b876bcbde25b4d8779bf1dea", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objects, this, patchRedirect, false, "781a3892b876bcbde25b4d8779bf1dea");
                return;
            }
            JsonWrapper wrapper = new JsonWrapper(response);
            JsonWrapper dataWrapper = wrapper.getWrapper("data");
            // The unread count is derived as total minus receipts. For example, total_count 5 and
            // receipt_count 2 give receiptCount 2 and unReceiptCount 3.
            int total = dataWrapper.getInt("total_count");
            int receiptCount = dataWrapper.getInt("receipt_count");
            DBReceipt dbReceipt = new DBReceipt();
            dbReceipt.setMsgUuid(msgUuid);
            dbReceipt.setUnReceiptCount(total - receiptCount);
            dbReceipt.setReceiptCount(receiptCount);
            dbReceipt.setStamp(IMClient.getInstance().getStamp());
            // With a nonzero total, the two count fields are named for saving. With a total of 0,
            // only "stamp" is named.
            if (total != 0) {
                String[] fields = {"receiptCount", "unReceiptCount"};
                DBProxy.getInstance().receiptDao.saveReceipt(dbReceipt, fields, null);
            } else {
                String[] fields = {"stamp"};
                DBProxy.getInstance().receiptDao.saveReceipt(dbReceipt, fields, null);
            }

            // The callback receives the same DBReceipt whichever set of fields was saved.
            if (callback != null) {
                callback.onSuccess(dbReceipt);
            }
        }

        @Override
        public void onFailure(int code, String reason) {
            Object[] objects = {code, reason};
            if (PatchProxy.isSupport(objects, this, patchRedirect, false, "51e79e5b03f7153747817a4db51cd37d", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objects, this, patchRedirect, false, "51e79e5b03f7153747817a4db51cd37d");
                return;
            }
            // The failure is forwarded unchanged, and nothing is written to the receipt store.
            if (callback != null) {
                callback.onFailure(code, reason);
            }
        }
    }
}
