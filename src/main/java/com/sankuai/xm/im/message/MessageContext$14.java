/*
 * Runnable that inserts caller-supplied messages into local storage without sending them. A
 * message is handled only if its type has a handler. Each handled message either gets a new uuid
 * or is checked for a duplicate. It is then stamped with time, version and sender defaults,
 * preprocessed and saved. Saved messages go into MessageCache and, when notifyReceived is set,
 * into one notifyReceiveMessages call. The first duplicate uuid stops the whole batch with failure
 * 10030, and messages saved earlier in the loop stay stored. Time elapsed since startTime and the
 * last channel seen are reported to IMStatistics on both the duplicate path and the completion
 * path.
 */
package com.sankuai.xm.im.message;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.IMStatistics;
import com.sankuai.xm.im.MsgVersionGenerator;
import com.sankuai.xm.im.cache.DBProxy;
import com.sankuai.xm.im.cache.MessageCache;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.im.message.bean.Message;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.utils.IMLog;
import com.sankuai.xm.im.utils.MessageUtils;
import com.sankuai.xm.login.LoginConfig;
import com.sankuai.xm.network.setting.NetworkSetting;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class MessageContext$14 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Raw list; each element is cast to IMMessage in the loop.
     */
    public final List messages;
    /**
     * Used only to compute the elapsed durations sent to IMStatistics.
     */
    public final long startTime;

    public final Callback callback;

    public final boolean notifyReceived;

    public final MessageContext messageContext;

    public MessageContext$14(MessageContext messageContext, List messages, long startTime, Callback callback, boolean notifyReceived) {
        this.messageContext = messageContext;
        this.messages = messages;
        this.startTime = startTime;
        this.callback = callback;
        this.notifyReceived = notifyReceived;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MessageContext$14.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "82003fdd3eb14630a270d4b865265c88", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "82003fdd3eb14630a270d4b865265c88");
            return;
        }
        // Starts as the configured login channel and is overwritten by each handled message's
        // channel. Reports therefore use the last handled message's channel, or the configured one
        // when no message has a handler.
        short s = LoginConfig.Holder.INSTANCE.channel;
        ArrayList savedMessages = new ArrayList();
        ArrayList notifyMessages = new ArrayList();
        for (IMMessage iMMessage : (List<IMMessage>) this.messages) {
            // Messages whose type has no handler are skipped without notice: they are not saved,
            // not counted and not returned.
            if (this.messageContext.getMessageHandler(iMMessage.getMsgType()) != null) {
                s = iMMessage.getChannel();
                // Only a message that arrives with a uuid is checked against the database; a
                // freshly generated random uuid is stored without that check.
                if (TextUtils.isEmpty(iMMessage.getMsgUuid())) {
                    iMMessage.setMsgUuid(UUID.randomUUID().toString());
                } else {
                    int category = iMMessage.getCategory();
                    SessionId sessionId = SessionId.fromMessage(iMMessage);
                    String msgUuid = iMMessage.getMsgUuid();
                    boolean exists = DBProxy.getInstance().messageCache.hasMessage(category, sessionId, msgUuid);
                    // On the first duplicate the run ends. The caller gets onFailure 10030 if it
                    // passed a callback, earlier saved messages are never notified, and onSuccess
                    // is not called.
                    if (exists) {
                        IMStatistics.report("insertLocalMessages", System.currentTimeMillis() - this.startTime, 10030, s);
                        IMLog.e("MessageProcessor::insertLocalMessages, insert duplicate msg, msgUuid = " + msgUuid);
                        if (this.callback != null) {
                            this.callback.onFailure(10030, "duplicate msg");
                            return;
                        }
                        return;
                    }
                }
                long cts = iMMessage.getCts();
                // Example: cts 0 takes the client's current time and a freshly generated version.
                // A cts of 5000 keeps 5000 and takes its version from the cache for that session
                // at 5000.
                if (iMMessage.getCts() <= 0) {
                    cts = IMClient.getInstance().getCurrentTime();
                    iMMessage.setMsgVersion(MsgVersionGenerator.Holder.INSTANCE.generate());
                } else {
                    iMMessage.setMsgVersion(DBProxy.getInstance().messageCache.getMsgVersion(SessionId.fromMessage(iMMessage), cts));
                }
                // msgId is reset to 0, and cts and sts always end up equal.
                iMMessage.setMsgId(0L);
                iMMessage.setCts(cts);
                iMMessage.setSts(cts);
                // A message from the current uid, or with from uid 0, is treated as the user's own
                // and gets the sender defaults below.
                if (iMMessage.getFromUid() == IMClient.getInstance().getUid() || iMMessage.getFromUid() == 0) {
                    // When the network mode is 1, the caller's status is kept; otherwise the
                    // status becomes 5 and the opposite status becomes 1.
                    if (NetworkSetting.getInstance().mode != 1) {
                        iMMessage.setMsgStatus(5);
                        iMMessage.setMsgOppositeStatus(1);
                    }
                    if (iMMessage.getFromAppId() == 0) {
                        iMMessage.setFromAppId(IMClient.getInstance().getAppId());
                    }
                    // Category 3 does not get the default peer app id, so its to app id copied
                    // below may stay 0.
                    if (iMMessage.getPeerAppId() == 0 && iMMessage.getCategory() != 3) {
                        iMMessage.setPeerAppId(IMClient.getInstance().getAppId());
                    }
                    if (iMMessage.getToAppId() == 0) {
                        iMMessage.setToAppId(iMMessage.getPeerAppId());
                    }
                    if (iMMessage.getChatId() == 0) {
                        iMMessage.setChatId(iMMessage.getToUid());
                    }
                    // The from uid is replaced only when the client uid is nonzero, so with client
                    // uid 0 a from uid of 0 is kept.
                    if (IMClient.getInstance().getUid() != 0) {
                        iMMessage.setFromUid(IMClient.getInstance().getUid());
                    }
                    if (TextUtils.isEmpty(iMMessage.getFromName())) {
                        iMMessage.setFromName(IMClient.getInstance().getNickName());
                    }
                } else if (!MessageUtils.isFinalMsgStatus(iMMessage)) {
                    iMMessage.setMsgStatus(9);
                }
                this.messageContext.preprocessMessage(iMMessage);
                // Only messages that save successfully reach MessageCache, the result list and the
                // notify list; a failed save drops the message without an error.
                if (this.messageContext.saveMessage(iMMessage)) {
                    MessageCache.Holder.INSTANCE.add((Message) iMMessage);
                    savedMessages.add(iMMessage);
                    if (this.notifyReceived) {
                        notifyMessages.add(iMMessage);
                    }
                }
            }
        }
        // Listeners are notified once for the whole batch, after the loop, with false as the
        // second argument.
        if (!notifyMessages.isEmpty()) {
            this.messageContext.notifyReceiveMessages(notifyMessages, false);
        }
        IMStatistics.report("insertLocalMessages", System.currentTimeMillis() - this.startTime, 0, s);
        // The callback is optional; when present it receives the saved messages, which may be an
        // empty list.
        if (this.callback != null) {
            this.callback.onSuccess(savedMessages);
        }
    }
}
