/*
 * Pulls the messages a user missed while offline over HTTP, one category at a time, and hands each
 * parsed page to PullResultTask on a thread pool. startOfflineCheck sends requests for categories
 * 1, 2, 3, 5 and -2. For each request, a PullOfflineMsgTask decodes Base64 packet batches into
 * messages, cancellations, notices and data messages, then asks for the next page at the server's
 * next offset until next is zero or less. After the last page, after an empty page, or once
 * retries are used up, pullAndNotify runs the message loss check and calls
 * onOfflineProcessFinished. That method counts down pendingTaskCount and tells the MessageContext
 * when the counted categories are done.
 */
package com.sankuai.xm.im.message.offline;

import android.os.SystemClock;
import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.BaseContext;
import com.sankuai.xm.base.BaseRequest2;
import com.sankuai.xm.base.proto.NoticeProto;
import com.sankuai.xm.base.proto.PacketBatch;
import com.sankuai.xm.base.proto.cancel.GroupCancelProto;
import com.sankuai.xm.base.proto.cancel.PeerCancelProto;
import com.sankuai.xm.base.proto.cancel.PubCancelProto;
import com.sankuai.xm.base.proto.data.DataProto;
import com.sankuai.xm.base.proto.send.GroupMessageProto;
import com.sankuai.xm.base.proto.send.KfMessageProto;
import com.sankuai.xm.base.proto.send.PeerMessageProto;
import com.sankuai.xm.base.proto.send.PubExtraMessageProto;
import com.sankuai.xm.base.proto.send.PubMessageProto;
import com.sankuai.xm.base.util.CollectionUtils2;
import com.sankuai.xm.base.util.net.JsonWrapper;
import com.sankuai.xm.base.util.net.NetworkUtils;
import com.sankuai.xm.im.ChatTypes;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.datamigrate.DataMigrateManager;
import com.sankuai.xm.im.datamigrate.MigrateCleanTask;
import com.sankuai.xm.im.http.ApiUrls;
import com.sankuai.xm.im.message.MessageContext;
import com.sankuai.xm.im.message.bean.DataMessage;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.im.notice.bean.IMNotice;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.utils.IMLog;
import com.sankuai.xm.im.utils.ImPreferences;
import com.sankuai.xm.im.utils.MessageUtils;
import com.sankuai.xm.monitor.MonitorReporter;
import com.sankuai.xm.network.httpurlconnection.HttpConnectionManager;
import com.sankuai.xm.network.httpurlconnection.JsonCallback;
import com.sankuai.xm.network.httpurlconnection.retry.DefaultRetryStrategy;
import com.sankuai.xm.threadpool.scheduler.ThreadPoolScheduler;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OfflineController {
    /**
     * Robust patch hook shared by the outer class. Each method starts with a PatchProxy.isSupport
     * check, and when it returns true the call goes to accessDispatch and the body after it is
     * skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Created lazily and replaced on demand by getStatistics; PullResultTask adds the timing of
     * each processed batch to it.
     */
    private PullStatistics statistics;
    /**
     * Receives saved messages, cancellations and loss checks from this class, and the end-of-check
     * signal from onOfflineProcessFinished, which is the only place that checks it for null.
     */
    MessageContext imMessageManager;
    /**
     * -1 means no offline check is being counted; any other value is the number of counted
     * categories still to finish in the current startOfflineCheck round.
     */
    private AtomicInteger pendingTaskCount;

    public OfflineController(MessageContext messageContext) {
        Object[] objArr = {messageContext};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8981a6431f86bae17cf34a873e9c45e3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8981a6431f86bae17cf34a873e9c45e3");
            return;
        }
        // Starting idle at -1 means finish calls that arrive before startOfflineCheck are ignored
        // and cannot push the counter below zero.
        this.pendingTaskCount = new AtomicInteger(-1);
        this.imMessageManager = messageContext;
    }

    public final void startOfflineCheck() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "178591f1f2f771e85e33314eaa0b55eb", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "178591f1f2f771e85e33314eaa0b55eb");
            return;
        }
        // Set to 4, not 5, because category -2 is never counted in onOfflineProcessFinished. It
        // must be set before the requests go out, because a disabled category finishes
        // synchronously inside requestOfflineMessages, and setting the counter afterwards would
        // overwrite that decrement.
        this.pendingTaskCount.getAndSet(4);
        // Reason 0 marks these requests as part of the startup round, so disabled categories are
        // skipped and only counted as finished.
        requestOfflineMessages(0, 1);
        requestOfflineMessages(0, 2);
        requestOfflineMessages(0, 3);
        requestOfflineMessages(0, 5);
        requestOfflineMessages(0, -2);
    }

    public final PullStatistics getStatistics(boolean reset) {
        Object[] objArr = {Byte.valueOf(reset ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e9ef14dc42a0b44dabab8145a45eadac", 6917529027641081856L)) {
            return (PullStatistics) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e9ef14dc42a0b44dabab8145a45eadac");
        }
        // Double-checked so the common case needs no lock. A reset of true always installs a fresh
        // PullStatistics, which drops the totals and pending start times of the old one.
        if (this.statistics == null || reset) {
            synchronized (this) {
                if (this.statistics == null || reset) {
                    this.statistics = new PullStatistics();
                }
            }
        }
        return this.statistics;
    }

    public final void requestOfflineMessages(int reason, int category) {
        Object[] objArr = {Integer.valueOf(reason), Integer.valueOf(category)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f982b73ed58497c97b7e537e78ea6079", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f982b73ed58497c97b7e537e78ea6079");
            return;
        }
        // Reason 1 forces a request even when the chat type for the category is disabled. Any
        // other reason skips the HTTP call for a disabled category and goes straight to the finish
        // bookkeeping below.
        if (isCategoryEnabled(category) || reason == 1) {
            HashMap params = new HashMap();
            params.put("u", Long.valueOf(IMClient.getInstance().getUid()));
            params.put("ai", IMClient.getInstance().getAppId());
            params.put("dt", Byte.valueOf((byte) 1));
            // os is the paging offset, which later pages replace with the server's next value, and
            // lm is the page size that onStart reads back for reporting.
            params.put("od", 0);
            params.put("os", 0);
            params.put("lm", 200);
            String url = null;
            // Each known category picks its own svid and URL index, and only categories 1 and 2
            // append the reason to the query. Any other category leaves url null.
            if (category == 1) {
                params.put("svid", (short) 401);
                url = ApiUrls.getUrl(11) + "?reason=" + reason;
            } else if (category == 2) {
                params.put("svid", (short) 401);
                url = ApiUrls.getUrl(14) + "?reason=" + reason;
            } else if (category == 3) {
                params.put("svid", (short) 410);
                url = ApiUrls.getUrl(51);
            } else if (category == 5) {
                params.put("svid", (short) 415);
                url = ApiUrls.getUrl(64);
            } else if (category == -2) {
                params.put("svid", (short) 1101);
                url = ApiUrls.getUrl(401);
            }
            BaseRequest2 baseRequest2 = new BaseRequest2(url, params, null);
            // The callback keeps a reference to the same request so that it can put in the next
            // offset and send it again for each further page.
            baseRequest2.setCallback(new PullOfflineMsgTask(baseRequest2, category, reason));
            baseRequest2.setRetryStrategy(new DefaultRetryStrategy());
            // The first page goes out with no delay. Follow-up pages are sent with a 1000 ms delay
            // from onSuccess.
            HttpConnectionManager.getInstance().execute(baseRequest2, 0L);
            return;
        }
        // A skipped category is still reported as finished, so a disabled category in the startup
        // round still counts down toward onOfflineFinished.
        onOfflineProcessFinished(category);
    }

    /**
     * Maps a category to the ChatTypes switch that enables it. Any category without a mapping is
     * treated as enabled.
     */
    private boolean isCategoryEnabled(int category) {
        Object[] objArr = {Integer.valueOf(category)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2fb0677d50415dc5a024905573b0c716", 6917529027641081856L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2fb0677d50415dc5a024905573b0c716")).booleanValue();
        }
        if (category == -2) {
            return ChatTypes.isEnabled(ChatTypes.Type.DATA);
        }
        if (category != 5) {
            switch (category) {
                case 1:
                    return ChatTypes.isEnabled(ChatTypes.Type.PEER_CHAT);
                case 2:
                    return ChatTypes.isEnabled(ChatTypes.Type.GROUP_CHAT);
                case 3:
                    return ChatTypes.isEnabled(ChatTypes.Type.PUB_CHAT);
                default:
                    return true;
            }
        } else {
            return ChatTypes.isEnabled(ChatTypes.Type.KF_CUSTOM);
        }
    }

    /**
     * Collects message ids per session while keeping their order and any duplicates. For example,
     * ids 7 and 9 in session A and id 8 in session B give {A: [7, 9], B: [8]}.
     */
    private Map<SessionId, List<Long>> groupBySession(List<IMMessage> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6fda9315d28132a91f30cb76c1e93e9e", 6917529027641081856L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6fda9315d28132a91f30cb76c1e93e9e");
        }
        HashMap hashMap = new HashMap();
        for (IMMessage message : list) {
            SessionId sessionId = SessionId.obtain(message.getChatId(), message.getPeerUid(), message.getCategory(), message.getPeerAppId(), message.getChannel());
            // Reuses the session's existing list or starts a new one. Putting it back into the map
            // on every pass is harmless because it is the same list object.
            List msgIds = hashMap.containsKey(sessionId) ? (List) hashMap.get(sessionId) : new ArrayList();
            hashMap.put(sessionId, msgIds);
            msgIds.add(Long.valueOf(message.getMsgId()));
        }
        return hashMap;
    }

    /**
     * Counts down one finished category. Category -2 is only logged, and while the counter is idle
     * at -1 nothing changes, so pulls outside a startOfflineCheck round leave it alone.
     */
    private void onOfflineProcessFinished(int category) {
        Object[] objArr = {Integer.valueOf(category)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e76052a0cb87f9f9f40312cdba6e48ec", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e76052a0cb87f9f9f40312cdba6e48ec");
        } else if (category == -2) {
            IMLog.info("OfflineController::offlineProcessFinished, category:" + category);
        } else if (this.pendingTaskCount.getAndAdd(0) == -1) {
        } else {
            // With the counter at 4, the finishes of categories 1, 2, 3 and 5 take it to 3, 2, 1
            // and then 0. Only the call that reaches 0 fires onOfflineFinished.
            if (this.pendingTaskCount.decrementAndGet() == 0) {
                if (this.imMessageManager != null) {
                    this.imMessageManager.onOfflineFinished();
                }
                // Going back to idle means any later finish calls are ignored until the next
                // startOfflineCheck sets the count again.
                this.pendingTaskCount.getAndSet(-1);
            }
            IMLog.info("OfflineController::offlineProcessFinished: " + this.pendingTaskCount + ", category:" + category);
        }
    }

    /**
     * Ends one category's pull. If this user has not yet been loss-checked for the category, it
     * adds migrated messages to the list, runs the loss checker per session and, when markChecked
     * is true, records that the check was done. It always ends by counting the category as
     * finished. The list passed in is changed in place.
     */
    public static void pullAndNotify(OfflineController offlineController, boolean markChecked, int category, List list) {
        Object[] objArr = {Byte.valueOf(markChecked ? (byte) 1 : (byte) 0), Integer.valueOf(category), list};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, offlineController, changeQuickRedirect, false, "da2fc8a825e884d4b86c0537f45e6a8d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, offlineController, changeQuickRedirect, false, "da2fc8a825e884d4b86c0537f45e6a8d");
            return;
        }
        // needCheck comes from a per-user, per-category preference flag. The patch hook can decide
        // it instead.
        boolean needCheck = false;
        Object[] objArr1 = {Integer.valueOf(category)};
        if (PatchProxy.isSupport(objArr1, offlineController, changeQuickRedirect, false, "4a81594ca55ba5213c9b535326dc5e1d", 6917529027641081856L)) {
            needCheck = ((Boolean) PatchProxy.accessDispatch(objArr1, offlineController, changeQuickRedirect, false, "4a81594ca55ba5213c9b535326dc5e1d")).booleanValue();
        } else {
            String checkLossKey = "";
            if (category == 1) {
                checkLossKey = "IMLIB_IM-OFFLINE-CHECK-LOSS_" + IMClient.getInstance().getUid();
            } else if (category == 2) {
                checkLossKey = "IMLIB_IM-GRP-OFFLINE-CHECK-LOSS_" + IMClient.getInstance().getUid();
            } else if (category == 3) {
                checkLossKey = "IMLIB_IM-PUB-OFFLINE-CHECK-LOSS_" + IMClient.getInstance().getUid();
            } else if (category == 5) {
                checkLossKey = "IMLIB_IM-KF-OFFLINE-CHECK-LOSS_" + IMClient.getInstance().getUid();
            }
            // A stored 0, which is also the default when the key is absent, means this user's
            // category has not been loss-checked yet.
            if (ImPreferences.getPreferences().getInt(checkLossKey, 0) == 0) {
                needCheck = true;
            }
        }
        if (needCheck) {
            // Messages brought over by data migration for this category join the pulled list, so
            // the loss check covers them as well.
            List<IMMessage> migratedMessages = IMClient.getInstance().getDataMigrateManager().getMigratedMessages(category);
            if (migratedMessages != null && !migratedMessages.isEmpty()) {
                list.addAll(migratedMessages);
                DataMigrateManager migrateManager = IMClient.getInstance().getDataMigrateManager();
                long uid = IMClient.getInstance().getUid();
                Object[] objArr2 = {Long.valueOf(uid), Integer.valueOf(category)};
                ChangeQuickRedirect changeQuickRedirect2 = DataMigrateManager.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, migrateManager, changeQuickRedirect2, false, "80ca4fa546e89bd0854ed4d85a255b31", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(objArr2, migrateManager, changeQuickRedirect2, false, "80ca4fa546e89bd0854ed4d85a255b31");
                } else if (!migrateManager.isMigrated(uid)) {
                    synchronized (migrateManager) {
                        switch (category) {
                            case 1:
                                migrateManager.peerMessages.clear();
                                break;
                            case 2:
                                migrateManager.groupMessages.clear();
                                break;
                            case 3:
                                migrateManager.pubMessages.clear();
                                break;
                        }
                    }
                    // Once the peer, group and public lists are all empty, migration is marked
                    // done in preferences under the key uid + "_DATA_MIGRATE_VERSION", and a
                    // cleanup is scheduled unless one has already run.
                    if (migrateManager.peerMessages.isEmpty() && migrateManager.groupMessages.isEmpty() && migrateManager.pubMessages.isEmpty()) {
                        Object[] objArr3 = {Long.valueOf(uid), (byte) 1};
                        ChangeQuickRedirect changeQuickRedirect3 = DataMigrateManager.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr3, migrateManager, changeQuickRedirect3, false, "347043c651cca4b9bb9f68e363fa5fd8", 6917529027641081856L)) {
                            PatchProxy.accessDispatch(objArr3, migrateManager, changeQuickRedirect3, false, "347043c651cca4b9bb9f68e363fa5fd8");
                        } else if (BaseContext.getPreferences().edit() != null) {
                            BaseContext.apply(BaseContext.getPreferences().edit().putBoolean(uid + "_DATA_MIGRATE_VERSION", true));
                        }
                        Object[] objArr4 = {Long.valueOf(uid)};
                        ChangeQuickRedirect changeQuickRedirect4 = DataMigrateManager.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr4, migrateManager, changeQuickRedirect4, false, "b84002bc95a4efc40ff2ea271a0f9edc", 6917529027641081856L)) {
                            PatchProxy.accessDispatch(objArr4, migrateManager, changeQuickRedirect4, false, "b84002bc95a4efc40ff2ea271a0f9edc");
                        } else if (!migrateManager.isCleaned(uid)) {
                            // MigrateCleanTask is posted with a 60000 ms delay, so it runs about
                            // 60 s later.
                            ThreadPoolScheduler.Holder.INSTANCE.postDelayed(new MigrateCleanTask(migrateManager, uid), 60000L);
                        }
                    }
                }
            }
            Map<SessionId, List<Long>> groupBySession = offlineController.groupBySession(list);
            if (groupBySession.size() > 0) {
                for (Map.Entry<SessionId, List<Long>> entry : groupBySession.entrySet()) {
                    // Public sessions (category 3) get a range check with fixed arguments, and
                    // peer and group sessions get a check on the exact message ids pulled. Other
                    // categories run no loss check.
                    if (category == 3) {
                        offlineController.imMessageManager.lossChecker.checkRange(entry.getKey(), 0L, 100, false, null);
                    } else if (category == 2 || category == 1) {
                        offlineController.imMessageManager.lossChecker.checkMsgIds(entry.getKey(), entry.getValue(), null);
                    }
                }
            }
            // Callers pass true after a completed pull and false after a failed one, so a failed
            // pull leaves the flag at 0 and the check runs again on a later pull.
            if (markChecked) {
                Object[] objArr5 = {Integer.valueOf(category)};
                ChangeQuickRedirect changeQuickRedirect5 = quickRedirect;
                if (PatchProxy.isSupport(objArr5, offlineController, changeQuickRedirect5, false, "dd620639af0c0998d775897bfe02f548", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(objArr5, offlineController, changeQuickRedirect5, false, "dd620639af0c0998d775897bfe02f548");
                } else {
                    String checkLossKey = "";
                    if (category == 1) {
                        checkLossKey = "IMLIB_IM-OFFLINE-CHECK-LOSS_" + IMClient.getInstance().getUid();
                    } else if (category == 2) {
                        checkLossKey = "IMLIB_IM-GRP-OFFLINE-CHECK-LOSS_" + IMClient.getInstance().getUid();
                    } else if (category == 3) {
                        checkLossKey = "IMLIB_IM-PUB-OFFLINE-CHECK-LOSS_" + IMClient.getInstance().getUid();
                    } else if (category == 5) {
                        checkLossKey = "IMLIB_IM-KF-OFFLINE-CHECK-LOSS_" + IMClient.getInstance().getUid();
                    }
                    // Storing 1 makes later pulls for this user and category skip the migration
                    // merge and the loss check.
                    ImPreferences.apply(ImPreferences.getPreferences().putInt(checkLossKey, 1));
                }
            }
        }
        // Reached whether or not the check ran, so every path through pullAndNotify counts the
        // category once.
        offlineController.onOfflineProcessFinished(category);
    }

    /**
     * HTTP callback for one category's pull. The same instance is reused for every page of that
     * pull, so messages collects the regular messages of all pages until the last one.
     */
    public final class PullOfflineMsgTask extends JsonCallback {
        public static ChangeQuickRedirect quickRedirect;
        private int category;
        /**
         * Monotonic uptime taken when a page request starts, so the reported duration is not
         * affected by wall-clock changes.
         */
        private long lastRequestTime;
        /**
         * Grows with each page's regular messages (not cancellations, notices or data messages)
         * and is handed to pullAndNotify when the pull ends, fails or returns an empty page.
         */
        private List<IMMessage> messages;
        private BaseRequest2 request;
        private int reason;

        public PullOfflineMsgTask(BaseRequest2 baseRequest2, int category, int reason) {
            Object[] objArr = {OfflineController.this, baseRequest2, Integer.valueOf(category), Integer.valueOf(reason)};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b1601c12d31706cec485fa5df498516c", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b1601c12d31706cec485fa5df498516c");
                return;
            }
            this.request = baseRequest2;
            this.category = category;
            this.reason = reason;
            this.messages = new ArrayList();
        }

        @Override
        public final void onStart() {
            int limit;
            int offset;
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "47b747e8e5e83760d608989b1f5fcc38", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "47b747e8e5e83760d608989b1f5fcc38");
                return;
            }
            super.onStart();
            // Reads lm and os back from the request rather than using fixed values. On later pages
            // os holds the server's next offset, so each start report shows the page actually
            // requested.
            if (this.request.getParam("lm") == null) {
                limit = 200;
            } else {
                limit = ((Integer) this.request.getParam("lm")).intValue();
            }
            if (this.request.getParam("os") == null) {
                offset = 0;
            } else {
                offset = ((Integer) this.request.getParam("os")).intValue();
            }
            reportStart(offset, limit, this.reason, this.category);
            this.lastRequestTime = SystemClock.uptimeMillis();
        }

        private void reportStart(int offset, int limit, int reason, int category) {
            Object[] objArr = {Integer.valueOf(offset), Integer.valueOf(limit), Integer.valueOf(reason), Integer.valueOf(category)};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7fef5089fcaea8a2ccb7f88d46075412", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7fef5089fcaea8a2ccb7f88d46075412");
                return;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("offset", Integer.valueOf(offset));
            hashMap.put("limit", Integer.valueOf(limit));
            hashMap.put("reason", Integer.valueOf(reason));
            // Categories 2 and 1 have their own event names. Every other category, including 3, 5
            // and -2, reports under the same third name.
            if (category == 2) {
                MonitorReporter.report("gpofst", hashMap);
            } else if (category == 1) {
                MonitorReporter.report("imofst", hashMap);
            } else {
                MonitorReporter.report("pbofst", hashMap);
            }
        }

        @Override
        public final void onFailure(int code, String msg) {
            Object[] objArr = {Integer.valueOf(code), msg};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "244eb4d09b32eac1e2a5a0376fedf919", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "244eb4d09b32eac1e2a5a0376fedf919");
                return;
            }
            // Every failure is reported, including ones that the retry strategy will try again.
            reportFailure(code, this.category);
            // retries are used up
            if (this.request.getRetryStrategy().getRetryCount() >= this.request.getRetryStrategy().getMaxRetryCount()) {
                // Passes false so the loss-check flag stays unset and a later pull checks again.
                // Messages collected from earlier successful pages are still checked now.
                OfflineController.pullAndNotify(OfflineController.this, false, this.category, this.messages);
            }
        }

        private void reportFailure(int code, int category) {
            Object[] objArr = {Integer.valueOf(code), Integer.valueOf(category)};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4336b9725b118ad2d17a3d8b5546ae55", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4336b9725b118ad2d17a3d8b5546ae55");
                return;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("reason", Integer.valueOf(code));
            hashMap.put("net", NetworkUtils.getNetworkType(IMClient.getInstance().getContext()));
            if (category == 2) {
                MonitorReporter.report("gpofer", hashMap);
            } else if (category == 1) {
                MonitorReporter.report("imofer", hashMap);
            } else {
                MonitorReporter.report("pbofer", hashMap);
            }
        }

        @Override
        public final void onSuccess(JSONObject jSONObject) throws Exception {
            Object[] objArr = {jSONObject};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "86728565289489a211359c904d2de7eb", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "86728565289489a211359c904d2de7eb");
                return;
            }
            // The response carries data.res, an array of Base64 strings that each hold a packet
            // batch, and data.next, the offset of the following page.
            JsonWrapper data = new JsonWrapper(jSONObject).getObject("data");
            JSONArray res = data.getArray("res");
            // An empty page ends the pull at once without posting a PullResultTask. If earlier
            // pages succeeded, their collected messages are still passed to pullAndNotify here.
            if (res == null || res.length() == 0) {
                IMLog.warn("OfflineController::OfflineJsonCallback, Res = 0");
                OfflineController.pullAndNotify(OfflineController.this, true, this.category, this.messages);
                reportSuccess(0, 0, this.lastRequestTime, this.category);
                return;
            }
            // A new OfflineBatch for each page; its lists are filled by the parsing below and read
            // later by PullResultTask.
            OfflineBatch offlineBatch = new OfflineBatch(this.category);
            List<IMMessage> p2pMessages = offlineBatch.p2pMessages;
            List<IMMessage> groupMessages = offlineBatch.groupMessages;
            List<IMNotice> notices = offlineBatch.notices;
            List<DataMessage> dataMessages = offlineBatch.dataMessages;
            for (int i = 0; i < res.length(); i++) {
                // Flag 0 is Base64.DEFAULT. An empty or null decode result is skipped without
                // logging.
                byte[] decoded = Base64.decode(res.getString(i), 0);
                if (decoded != null && decoded.length != 0) {
                    PacketBatch packetBatch = new PacketBatch();
                    packetBatch.unmarshal(decoded);
                    byte[][] packets = packetBatch.packets;
                    if (packets != null) {
                        Object[] objArr2 = {packets, p2pMessages, groupMessages, notices, dataMessages};
                        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                        // The patch hook can replace the whole per-packet parse loop below.
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "4830075d9d6308ffa3e172ac0c0a5d25", 6917529027641081856L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "4830075d9d6308ffa3e172ac0c0a5d25");
                        } else {
                            for (byte[] packet : packets) {
                                if (packet != null && packet.length != 0) {
                                    // header: length, uri, then a short
                                    ByteBuffer buffer = ByteBuffer.wrap(packet);
                                    // Only the uri is needed to choose a proto class. The other
                                    // header fields are read just to move past them, because each
                                    // proto unmarshals the full packet from its start. ByteBuffer
                                    // reads big-endian by default.
                                    buffer.getInt();
                                    int uri = buffer.getInt();
                                    buffer.getShort();
                                    // Sorts packets by uri. Regular messages go to p2pMessages,
                                    // cancellations go to groupMessages, and notices and data
                                    // messages go to their own lists. An unknown uri is dropped
                                    // without logging.
                                    switch (uri) {
                                        case 26279937:
                                            PeerMessageProto peerProto = new PeerMessageProto();
                                            peerProto.unmarshal(packet);
                                            IMMessage peerMessage = MessageUtils.protoToIMMessage(peerProto);
                                            // A conversion that returns null is dropped for the
                                            // peer, group, public and public-extra cases.
                                            if (peerMessage != null) {
                                                p2pMessages.add(peerMessage);
                                                break;
                                            } else {
                                                break;
                                            }
                                        case 26279939:
                                            GroupMessageProto groupProto = new GroupMessageProto();
                                            groupProto.unmarshal(packet);
                                            IMMessage groupMessage = MessageUtils.protoToIMMessage(groupProto);
                                            if (groupMessage != null) {
                                                // Group messages share the p2pMessages list with
                                                // peer messages, so both are saved and counted
                                                // together.
                                                p2pMessages.add(groupMessage);
                                                break;
                                            } else {
                                                break;
                                            }
                                        case 26279964:
                                            NoticeProto noticeProto = new NoticeProto();
                                            noticeProto.unmarshal(packet);
                                            notices.add(MessageUtils.protoToNotice(noticeProto));
                                            break;
                                        case 26279966:
                                            NoticeProto noticeProto2 = new NoticeProto();
                                            noticeProto2.unmarshal(packet);
                                            notices.add(MessageUtils.protoToNotice(noticeProto2));
                                            break;
                                        case 26280237:
                                            PeerCancelProto peerCancelProto = new PeerCancelProto();
                                            peerCancelProto.unmarshal(packet);
                                            // Cancellation protos go into groupMessages, the list
                                            // that PullResultTask passes to handleCancelMessages.
                                            groupMessages.add(MessageUtils.protoToIMMessage(peerCancelProto));
                                            break;
                                        case 26280239:
                                            GroupCancelProto groupCancelProto = new GroupCancelProto();
                                            groupCancelProto.unmarshal(packet);
                                            groupMessages.add(MessageUtils.protoToIMMessage(groupCancelProto));
                                            break;
                                        case 26869761:
                                            PubMessageProto pubProto = new PubMessageProto();
                                            pubProto.unmarshal(packet);
                                            IMMessage pubMessage = MessageUtils.protoToIMMessage(pubProto);
                                            if (pubMessage != null) {
                                                p2pMessages.add(pubMessage);
                                                break;
                                            } else {
                                                break;
                                            }
                                        case 26869777:
                                            PubExtraMessageProto pubExtraProto = new PubExtraMessageProto();
                                            pubExtraProto.unmarshal(packet);
                                            IMMessage pubExtraMessage = MessageUtils.protoToIMMessage(pubExtraProto);
                                            if (pubExtraMessage != null) {
                                                p2pMessages.add(pubExtraMessage);
                                                break;
                                            } else {
                                                break;
                                            }
                                        case 26869809:
                                            PubCancelProto pubCancelProto = new PubCancelProto();
                                            pubCancelProto.unmarshal(packet);
                                            groupMessages.add(MessageUtils.protoToIMMessage(pubCancelProto));
                                            break;
                                        case 27197441:
                                            KfMessageProto kfProto = new KfMessageProto();
                                            kfProto.unmarshal(packet);
                                            p2pMessages.add(MessageUtils.protoToIMMessage(kfProto));
                                            break;
                                        case 27197449:
                                            NoticeProto kfNoticeProto = new NoticeProto();
                                            kfNoticeProto.unmarshal(packet);
                                            notices.add(MessageUtils.protoToNotice(kfNoticeProto));
                                            break;
                                        case 72155137:
                                            DataProto dataProto = new DataProto();
                                            dataProto.unmarshal(packet);
                                            dataMessages.add(MessageUtils.protoToDataMessage(dataProto));
                                            break;
                                    }
                                } else {
                                    // An empty packet inside a batch is logged and skipped; the
                                    // remaining packets are still parsed.
                                    IMLog.error("OfflineController::parseOfflineMessages => some thing wrong in server");
                                }
                            }
                        }
                    }
                }
            }
            int next = data.getInt("next");
            // Reports the page's regular message count only; cancellations, notices and data
            // messages are not included.
            reportSuccess(next, p2pMessages.size(), this.lastRequestTime, this.category);
            this.messages.addAll(p2pMessages);
            // A next of zero or less marks the last page. Setting batch.messages is what tells
            // PullResultTask to run pullAndNotify once this batch is processed.
            if (next <= 0) {
                offlineBatch.messages = this.messages;
            }
            OfflineController offlineController = OfflineController.this;
            Object[] objArr3 = {offlineBatch};
            ChangeQuickRedirect changeQuickRedirect3 = OfflineController.quickRedirect;
            if (PatchProxy.isSupport(objArr3, offlineController, changeQuickRedirect3, false, "a4c8344d77e26ce849ae1b6d59eaaf68", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr3, offlineController, changeQuickRedirect3, false, "a4c8344d77e26ce849ae1b6d59eaaf68");
            } else {
                // Saving and notifying run off the HTTP callback thread, so the request for the
                // next page below can be sent before this batch has been processed.
                ThreadPoolScheduler.Holder.INSTANCE.post(11, new PullResultTask(offlineController, offlineBatch));
            }
            if (next > 0) {
                IMLog.debug("OfflineController::PullOffLineMsgTask.run, next > 0, next=" + next);
                // The next page starts at the server's next offset. A fresh retry strategy gives
                // each page its own retry budget instead of carrying over the earlier page's retry
                // count.
                this.request.putParam("os", Integer.valueOf(next));
                this.request.setRetryStrategy(new DefaultRetryStrategy());
                HttpConnectionManager.getInstance().execute(this.request, 1000L);
            }
        }

        /**
         * Reports one page. time is the uptime since onStart; for example, a start at 5000 and a
         * report at 5300 gives 300.
         */
        private void reportSuccess(int next, int count, long startTime, int category) {
            Object[] objArr = {Integer.valueOf(next), Integer.valueOf(count), Long.valueOf(startTime), Integer.valueOf(category)};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c550a2e9b987013fb717e56a74d5fbba", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c550a2e9b987013fb717e56a74d5fbba");
                return;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("count", Integer.valueOf(count));
            hashMap.put("next", Integer.valueOf(next));
            hashMap.put("net", NetworkUtils.getNetworkType(IMClient.getInstance().getContext()));
            hashMap.put("time", Long.valueOf(SystemClock.uptimeMillis() - startTime));
            // Only the last page adds the collected total and updates the time of the last
            // completed pull.
            if (next <= 0) {
                hashMap.put("total", CollectionUtils2.size(this.messages));
                // Key per user and category, for example last_offline_42_1 for uid 42, category 1.
                String format = String.format("last_offline_%s_%s", Long.valueOf(IMClient.getInstance().getUid()), Integer.valueOf(category));
                long lastTime = BaseContext.getPreferences().getLong(format, 0L);
                long currentTimeMillis = System.currentTimeMillis();
                // backtime is the wall-clock gap since the previous completed pull. For example, a
                // stored 1000 and a current 61000 give 60000. It is left out on the first pull,
                // when nothing is stored.
                if (lastTime > 0) {
                    hashMap.put("backtime", Long.valueOf(currentTimeMillis - lastTime));
                }
                BaseContext.getPreferences().edit().putLong(format, currentTimeMillis).apply();
            }
            if (category == 2) {
                MonitorReporter.report("gpofss", hashMap);
            } else if (category == 1) {
                MonitorReporter.report("imofss", hashMap);
            } else {
                MonitorReporter.report("pbofss", hashMap);
            }
        }
    }
}
