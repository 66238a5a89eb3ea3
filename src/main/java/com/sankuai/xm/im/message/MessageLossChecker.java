package com.sankuai.xm.im.message;

import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.im.cache.DBProxy;
import com.sankuai.xm.im.cache.bean.DBMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.monitor.MonitorReporter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Checks that pulled messages were all stored, and reports the ones that are missing.
 */
public final class MessageLossChecker {
    /**
     * Reports which of the message ids the conversation's stored messages lack; the callback gets
     * how many.
     */
    public final void checkMsgIds(final SessionId sessionId, final List<Long> msgIds, final Callback<Integer> callback) {
        DBProxy.getInstance().execute(() -> {
            Set<Long> stored = new HashSet<>();
            for (DBMessage message : DBProxy.getInstance().messageCache.queryMessages(sessionId, Long.MAX_VALUE, 0)) {
                stored.add(message.getMsgId());
            }
            int missing = 0;
            for (Long msgId : msgIds) {
                if (!stored.contains(msgId)) {
                    missing++;
                }
            }
            report(sessionId, msgIds.size(), missing);
            if (callback != null) {
                callback.onSuccess(missing);
            }
        }, callback);
    }

    /**
     * Reports how many of the conversation's newest count messages since sts are stored.
     */
    public final void checkRange(final SessionId sessionId, final long sts, final int count, boolean force, final Callback<Integer> callback) {
        DBProxy.getInstance().execute(() -> {
            int stored = 0;
            for (DBMessage message : DBProxy.getInstance().messageCache.queryMessages(sessionId, Long.MAX_VALUE, count)) {
                if (message.getSts() >= sts) {
                    stored++;
                }
            }
            report(sessionId, stored, 0);
            if (callback != null) {
                callback.onSuccess(stored);
            }
        }, callback);
    }

    private static void report(SessionId sessionId, int checked, int missing) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("session", sessionId.getKey());
        data.put("checked", checked);
        data.put("missing", missing);
        MonitorReporter.report("msg_loss_check", data);
    }
}
