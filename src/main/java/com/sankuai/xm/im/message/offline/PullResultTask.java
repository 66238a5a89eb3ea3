/*
 * Applies one parsed offline page on a worker thread. It saves and announces new messages, applies
 * cancellations, forwards notices and data messages and, on the last page of a category, starts
 * the loss check through OfflineController.pullAndNotify. It also times each batch in the
 * controller's PullStatistics, keyed by the batch uuid.
 */
package com.sankuai.xm.im.message.offline;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.MessageConfig;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.im.utils.IMLog;
import com.sankuai.xm.im.utils.MessageUtils;

import java.util.List;

public final class PullResultTask implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    public final OfflineController controller;
    public final OfflineBatch batch;

    public PullResultTask(OfflineController offlineController, OfflineBatch offlineBatch) {
        this.controller = offlineController;
        this.batch = offlineBatch;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "008f44a10e9b0efa7115499013da5983", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "008f44a10e9b0efa7115499013da5983");
            return;
        }
        // The start time is recorded only if this uuid has none yet, so an earlier time for the
        // same batch is kept.
        PullStatistics statistics = this.controller.getStatistics(false);
        String str = this.batch.uuid;
        Object[] objArr2 = {str};
        ChangeQuickRedirect changeQuickRedirect2 = PullStatistics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, statistics, changeQuickRedirect2, false, "d94c98e8bd9d6044c8c270a76e56b33a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr2, statistics, changeQuickRedirect2, false, "d94c98e8bd9d6044c8c270a76e56b33a");
        } else if (!statistics.pendingStartTimes.containsKey(str)) {
            statistics.pendingStartTimes.put(str, Long.valueOf(System.currentTimeMillis()));
        }
        if (this.batch.p2pMessages != null && !this.batch.p2pMessages.isEmpty()) {
            // Fills in a channel of -1 before saving, for messages that need one.
            MessageUtils.checkAndSupplyChannel(this.batch.p2pMessages, (short) -1);
            // saveMessages returns the messages to announce, which may be fewer than those saved;
            // only that returned list reaches the receive listeners.
            List<IMMessage> notifyMessages = this.controller.imMessageManager.saveMessages(this.batch.p2pMessages, 1, MessageConfig.Holder.INSTANCE.getOption());
            StringBuilder sb = new StringBuilder();
            sb.append("OfflineController::onPullOfflineMessage, ");
            sb.append(this.batch.category);
            sb.append(",notifyMessage=");
            sb.append(notifyMessages == null ? 0 : notifyMessages.size());
            IMLog.info(sb.toString());
            if (notifyMessages != null && !notifyMessages.isEmpty()) {
                this.controller.imMessageManager.notifyReceiveMessages(notifyMessages, true);
            }
        }
        if (this.batch.groupMessages != null && !this.batch.groupMessages.isEmpty()) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("OfflineController::onPullOfflineMessage, ");
            sb2.append(this.batch.category);
            sb2.append(",notifyCancelMessages=");
            sb2.append(this.batch.groupMessages.size());
            IMLog.info(sb2.toString());
            MessageUtils.checkAndSupplyChannel(this.batch.groupMessages, (short) -1);
            // Cancellations are applied after new messages are saved, so a cancel arriving in the
            // same page as its message finds it stored.
            this.controller.imMessageManager.handleCancelMessages(this.batch.groupMessages, 2);
        }
        if (this.batch.notices != null && !this.batch.notices.isEmpty()) {
            IMClient.getInstance().getNoticeManager().notifyListeners(this.batch.notices);
        }
        PullStatistics statistics2 = this.controller.getStatistics(false);
        String str2 = this.batch.uuid;
        Object[] objArr3 = {str2};
        ChangeQuickRedirect changeQuickRedirect3 = PullStatistics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, statistics2, changeQuickRedirect3, false, "4b9944bc3a9f1b602e82f97a186f7513", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr3, statistics2, changeQuickRedirect3, false, "4b9944bc3a9f1b602e82f97a186f7513");
        } else {
            // Removing the start time means each batch is counted once. For example, a start at
            // 1000 and an end at 1250 add 250 to totalCost and 1 to count.
            Long startTime = statistics2.pendingStartTimes.remove(str2);
            if (startTime != null) {
                long cost = System.currentTimeMillis() - startTime.longValue();
                synchronized (statistics2) {
                    statistics2.totalCost += cost;
                    statistics2.count++;
                }
            }
        }
        // batch.messages is non-null only on a category's last page. Category -2 is left out, so
        // its pull never reaches the loss check or the finish counter through this path.
        if (this.batch.messages != null && this.batch.category != -2) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append("OfflineController::onPullOfflineMessage end , ");
            sb3.append(this.batch.category);
            sb3.append(",mAllMessages=");
            sb3.append(this.batch.messages.size());
            IMLog.info(sb3.toString());
            OfflineController.pullAndNotify(this.controller, true, this.batch.category, this.batch.messages);
        }
        if (this.batch.dataMessages != null && !this.batch.dataMessages.isEmpty()) {
            // Data messages are delivered last, after the loss check for the page has run.
            IMClient.getInstance().messageProcessor.dataMessageController.onReceiveDataMessages(this.batch.dataMessages, true);
        }
    }
}
