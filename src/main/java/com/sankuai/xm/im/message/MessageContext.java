package com.sankuai.xm.im.message;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.IMCore;
import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.base.callback.Callback2;
import com.sankuai.xm.base.proto.NoticeProto;
import com.sankuai.xm.base.proto.cancel.CancelProto;
import com.sankuai.xm.base.proto.cancel.GroupCancelProto;
import com.sankuai.xm.base.proto.cancel.PeerCancelProto;
import com.sankuai.xm.base.proto.cancel.PubCancelProto;
import com.sankuai.xm.base.proto.data.DataProto;
import com.sankuai.xm.base.proto.send.GroupMessageProto;
import com.sankuai.xm.base.proto.send.KfMessageProto;
import com.sankuai.xm.base.proto.send.MessageProto;
import com.sankuai.xm.base.proto.send.PeerMessageProto;
import com.sankuai.xm.base.proto.send.PubExtraMessageProto;
import com.sankuai.xm.base.proto.send.PubMessageProto;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.MsgVersionGenerator;
import com.sankuai.xm.im.cache.DBProxy;
import com.sankuai.xm.im.cache.MessageCache;
import com.sankuai.xm.im.cache.bean.DBMessage;
import com.sankuai.xm.im.message.bean.DataMessage;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.im.message.bean.MediaMessage;
import com.sankuai.xm.im.message.bean.TTMessage;
import com.sankuai.xm.im.message.handler.DefaultMessageHandler;
import com.sankuai.xm.im.message.handler.EmotionMessageHandler;
import com.sankuai.xm.im.message.handler.EventMessageHandler;
import com.sankuai.xm.im.message.handler.GPSMessageHandler;
import com.sankuai.xm.im.message.handler.MediaMessageHandler;
import com.sankuai.xm.im.message.handler.MessageHandler;
import com.sankuai.xm.im.message.offline.OfflineController;
import com.sankuai.xm.im.notice.bean.IMNotice;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.session.entry.SessionEntry;
import com.sankuai.xm.im.utils.IMLog;
import com.sankuai.xm.im.utils.MessageUtils;
import com.sankuai.xm.monitor.MonitorReporter;
import com.sankuai.xm.threadpool.scheduler.ThreadPoolScheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The message processor: sends messages (stored first as sending, then sent over the long
 * connection, media after their upload), takes in the packets the connection delivers (the
 * server's echo of a sent message is its acknowledgement) and the offline pulls, stores messages,
 * moves the conversations on and tells the listeners. Its work runs on queue 11.
 */
public final class MessageContext {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final int QUEUE = 11;
    public final DataMessageController dataMessageController;
    public final MessageLossChecker lossChecker;
    public final OfflineController offlineController;
    private final Map<Integer, MessageHandler> handlers = new HashMap<>();
    private final MediaMessageHandler mediaHandler;
    private final Map<String, IMClient.SendMessageCallback> pendingMessages = new ConcurrentHashMap<>();

    public MessageContext() {
        dataMessageController = new DataMessageController(this);
        lossChecker = new MessageLossChecker();
        offlineController = new OfflineController(this);
        mediaHandler = new MediaMessageHandler(this);
        MessageHandler defaultHandler = new DefaultMessageHandler(this);
        handlers.put(1, defaultHandler);
        handlers.put(2, mediaHandler);
        handlers.put(4, mediaHandler);
        handlers.put(8, mediaHandler);
        handlers.put(9, new GPSMessageHandler(this));
        handlers.put(11, new EmotionMessageHandler(this));
        handlers.put(12, new EventMessageHandler(this));
        handlers.put(17, defaultHandler);
        handlers.put(18, defaultHandler);
    }

    /**
     * The handler of a message type; null for a type that can't be sent.
     */
    public final MessageHandler getMessageHandler(int msgType) {
        return handlers.get(msgType);
    }

    // ---- sending

    /**
     * Sends a message of the current user: fills in what the caller left out, then stores and
     * sends it on the message queue. The callback hears the status changes and the result.
     */
    public final void send(IMMessage message, boolean resend, IMClient.SendMessageCallback callback) {
        IMClient client = IMClient.getInstance();
        if (TextUtils.isEmpty(message.getMsgUuid())) {
            message.setMsgUuid(UUID.randomUUID().toString());
        }
        message.setFromUid(client.getUid());
        if (message.getFromAppId() == 0) {
            message.setFromAppId(client.getAppId());
        }
        if (message.getPeerAppId() == 0 && message.getCategory() != 3) {
            message.setPeerAppId(client.getAppId());
        }
        if (message.getToAppId() == 0) {
            message.setToAppId(message.getPeerAppId());
        }
        if (message.getChatId() == 0) {
            message.setChatId(message.getToUid());
        }
        if (TextUtils.isEmpty(message.getFromName())) {
            message.setFromName(client.getNickName());
        }
        if (!resend || message.getCts() <= 0) {
            message.setCts(client.getCurrentTime());
            message.setMsgVersion(MsgVersionGenerator.Holder.INSTANCE.generate());
        }
        message.setSts(message.getCts());
        message.setMsgId(0L);
        MessageContext$1 task = new MessageContext$1();
        task.message = message;
        task.resend = resend;
        task.callback = callback;
        task.messageContext = this;
        ThreadPoolScheduler.Holder.INSTANCE.post(QUEUE, task);
    }

    public final void sendTTMessage(TTMessage message, IMClient.SendMessageCallback callback) {
        send(message, false, callback);
    }

    /**
     * Lets the type's handler ready the message before it is checked and sent.
     */
    public final void prepareMessage(IMMessage message, Callback<IMMessage> callback) {
        MessageHandler handler = getMessageHandler(message.getMsgType());
        if (handler == null) {
            callback.onFailure(10100, "unsupported message type " + message.getMsgType());
            return;
        }
        handler.prepare(message, callback);
    }

    public final int checkMessage(IMMessage message, boolean resend, boolean local) {
        MessageHandler handler = getMessageHandler(message.getMsgType());
        return handler == null ? 10100 : handler.checkMessage(message);
    }

    /**
     * The message now waits for the server's acknowledgement.
     */
    public final void prepareSend(IMMessage message, IMClient.SendMessageCallback callback) {
        if (callback != null) {
            pendingMessages.put(message.getMsgUuid(), callback);
        }
    }

    public final void removePendingMessage(String msgUuid) {
        pendingMessages.remove(msgUuid);
    }

    /**
     * Sends the message; a media message whose file isn't uploaded is uploaded first.
     */
    public final void sendMessage(IMMessage message, boolean retry, IMClient.SendMessageCallback callback) {
        if (message instanceof MediaMessage && mediaHandler.needsUpload((MediaMessage) message)) {
            handleMediaMessage(this, (MediaMessage) message, mediaHandler, asOperationCallback(callback));
            return;
        }
        transmit(message);
    }

    public final void sendMediaMessage(MediaMessage message, boolean retry) {
        transmit(message);
    }

    private void transmit(IMMessage message) {
        byte[] packet = MessageUtils.imMessageToProto(message).encode();
        if (!IMCore.getInstance().send(message.getMsgUuid(), packet, true)) {
            handleSendFailure(this, message, 10002, pendingMessages.get(message.getMsgUuid()));
        }
    }

    private static IMClient.OperationCallback asOperationCallback(final IMClient.SendMessageCallback callback) {
        if (callback instanceof IMClient.OperationCallback) {
            return (IMClient.OperationCallback) callback;
        }
        return new IMClient.OperationCallback() {
            @Override
            public void onProgress(IMMessage message, double current, double total) {
            }

            @Override
            public void onSuccess(IMMessage message) {
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }

            @Override
            public void onFailure(IMMessage message, int code) {
                if (callback != null) {
                    callback.onFailure(message, code);
                }
            }

            @Override
            public void onStatusChanged(IMMessage message, int status) {
                if (callback != null) {
                    callback.onStatusChanged(message, status);
                }
            }
        };
    }

    /**
     * The send failed with code: the message is stored as failed and the callback told.
     */
    public static void handleSendFailure(MessageContext context, IMMessage message, int code, IMClient.SendMessageCallback callback) {
        message.setMsgStatus(4);
        message.setErrorCode(code);
        context.saveMessage(message);
        context.removePendingMessage(message.getMsgUuid());
        if (callback != null) {
            callback.onFailure(message, code);
        }
    }

    /**
     * Takes a media message through its file steps: a forwarded file is reused, else the local
     * file is checked and then uploaded.
     */
    public static void handleMediaMessage(MessageContext context, MediaMessage message, MediaMessageHandler handler, IMClient.OperationCallback callback) {
        if (!TextUtils.isEmpty(message.getUrl()) && TextUtils.isEmpty(message.getPath())) {
            handler.operationHandler.forward(message, new MessageContext$9(context, callback));
        } else if (message.getOperationType() != 4) {
            handler.operationHandler.check(message, new MessageContext$10(context, callback, handler));
        } else {
            handler.operationHandler.upload(message, new MessageContext$8(context, callback, message));
        }
    }

    public static void reportMediaFailure(MessageContext context, String msgUuid, MediaMessage message, String reason, int code, int type) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("uuid", msgUuid);
        data.put("msgType", message.getMsgType());
        data.put("reason", reason);
        data.put("code", code);
        data.put("type", type);
        MonitorReporter.report("media_failure", data);
    }

    /**
     * Withdraws a sent message of the current user; 0 when the request went out.
     */
    public final int cancelMessage(IMMessage message) {
        if (message.getMsgStatus() != 5 && message.getMsgStatus() != 17) {
            return 10011;
        }
        CancelProto proto = MessageUtils.imMessageToCancelProto(message);
        return IMCore.getInstance().send(message.getMsgUuid(), proto.encode(), true) ? 0 : 10002;
    }

    // ---- storing

    /**
     * Stores the message and moves its conversation on; false when it couldn't be stored.
     */
    public final boolean saveMessage(IMMessage message) {
        if (!DBProxy.getInstance().isOpen()) {
            return false;
        }
        boolean saved = DBProxy.getInstance().messageCache.saveMessage(MessageUtils.imMessageToDBMessage(message));
        if (saved && !(message instanceof TTMessage)) {
            IMClient.getInstance().getSessionManager().onMessagesSaved(Collections.singletonList(message));
        }
        return saved;
    }

    public final void preprocessMessage(IMMessage message) {
        MessageUtils.checkAndSupplyChannel(Collections.singletonList(message), (short) -1);
    }

    /**
     * Stores received messages not stored before and answers them; option bit 1 also moves their
     * conversations on.
     */
    public final List<IMMessage> saveMessages(List<IMMessage> messages, int source, int option) {
        List<IMMessage> fresh = new ArrayList<>();
        List<DBMessage> rows = new ArrayList<>();
        for (IMMessage message : messages) {
            if (message == null || MessageCache.Holder.INSTANCE.contains(message)
                    || DBProxy.getInstance().messageCache.hasMessage(message.getCategory(), SessionId.fromMessage(message), message.getMsgUuid())) {
                continue;
            }
            if (message.getFromUid() != IMClient.getInstance().getUid() && !MessageUtils.isFinalMsgStatus(message)) {
                message.setMsgStatus(9);
            }
            preprocessMessage(message);
            fresh.add(message);
            rows.add(MessageUtils.imMessageToDBMessage(message));
        }
        if (fresh.isEmpty() || !DBProxy.getInstance().messageCache.saveMessages(rows)) {
            return new ArrayList<>();
        }
        for (IMMessage message : fresh) {
            MessageCache.Holder.INSTANCE.add(message);
        }
        if ((option & 1) != 0) {
            IMClient.getInstance().getSessionManager().onMessagesSaved(fresh);
        }
        return fresh;
    }

    public final void notifyReceiveMessages(List<IMMessage> messages, boolean offline) {
        if (messages != null && !messages.isEmpty()) {
            IMClient.getInstance().notifyReceiveMessages(messages, offline);
        }
    }

    /**
     * A stored message changed; its listeners get it again.
     */
    public final void notifyUpdated(DBMessage message) {
        notifyReceiveMessages(Collections.singletonList(MessageUtils.dbMessageToIMMessage(message)), false);
    }

    public static void notifyStatusModified(MessageContext context, DBMessage message) {
        context.notifyUpdated(message);
    }

    // ---- receiving

    /**
     * A packet the long connection delivered: chat messages (1), withdrawals (2), notices (3) and
     * data (4) are handled on the message queue.
     */
    public final void onReceivePacket(int uri, byte[] data) {
        List<Object> items = new ArrayList<>();
        int type;
        int category;
        MessageProto messageProto = null;
        CancelProto cancelProto = null;
        switch (uri) {
            case PeerMessageProto.URI:
                messageProto = new PeerMessageProto();
                break;
            case GroupMessageProto.URI:
                messageProto = new GroupMessageProto();
                break;
            case PubMessageProto.URI:
                messageProto = new PubMessageProto();
                break;
            case PubExtraMessageProto.URI:
                messageProto = new PubExtraMessageProto();
                break;
            case KfMessageProto.URI:
                messageProto = new KfMessageProto();
                break;
            case PeerCancelProto.URI:
                cancelProto = new PeerCancelProto();
                break;
            case GroupCancelProto.URI:
                cancelProto = new GroupCancelProto();
                break;
            case PubCancelProto.URI:
                cancelProto = new PubCancelProto();
                break;
            default:
                break;
        }
        if (messageProto != null) {
            messageProto.unmarshal(data);
            IMMessage message = MessageUtils.protoToIMMessage(messageProto);
            items.add(message);
            type = 1;
            category = message.getCategory();
        } else if (cancelProto != null) {
            cancelProto.unmarshal(data);
            IMMessage message = MessageUtils.protoToIMMessage(cancelProto);
            items.add(message);
            type = 2;
            category = message.getCategory();
        } else if (uri == 26279964 || uri == 26279966 || uri == 27197449) {
            NoticeProto notice = new NoticeProto();
            notice.unmarshal(data);
            items.add(MessageUtils.protoToNotice(notice));
            type = 3;
            category = uri == 27197449 ? 5 : 1;
        } else if (uri == DataProto.URI) {
            DataProto proto = new DataProto();
            proto.unmarshal(data);
            items.add(MessageUtils.protoToDataMessage(proto));
            type = 4;
            category = -2;
        } else {
            IMLog.warn("MessageContext::onReceivePacket, unknown uri %d", uri);
            return;
        }
        ThreadPoolScheduler.Holder.INSTANCE.post(QUEUE, new MessageContext$2(this, category, type, items));
    }

    public final void handleMessages(int category, int type, List messages) {
        switch (type) {
            case 1:
                List<IMMessage> received = new ArrayList<>();
                for (IMMessage message : (List<IMMessage>) messages) {
                    IMClient.SendMessageCallback callback = pendingMessages.remove(message.getMsgUuid());
                    if (callback != null) {
                        message.setMsgStatus(5);
                        saveMessage(message);
                        callback.onStatusChanged(message, 5);
                        callback.onSuccess(message);
                    } else {
                        received.add(message);
                    }
                }
                notifyReceiveMessages(saveMessages(received, 0, 1), false);
                break;
            case 2:
                handleCancelMessages((List<IMMessage>) messages, category);
                break;
            case 3:
                IMClient.getInstance().getNoticeManager().notifyListeners((List<IMNotice>) messages);
                break;
            case 4:
                dataMessageController.onReceiveDataMessages((List<DataMessage>) messages, false);
                break;
            default:
                break;
        }
    }

    /**
     * Withdrawals: each withdrawn message that is stored turns into a withdrawn one (type -100),
     * its conversation moves on, and the listeners get the withdrawals.
     */
    public final void handleCancelMessages(List<IMMessage> cancels, int category) {
        List<IMMessage> done = new ArrayList<>();
        for (IMMessage cancel : cancels) {
            if (cancel == null) {
                continue;
            }
            DBMessage original = DBProxy.getInstance().messageCache.queryMessage(cancel.getCategory(), cancel.getMsgUuid(), true);
            if (original == null) {
                continue;
            }
            boolean unread = original.getFromUid() != IMClient.getInstance().getUid() && original.getMsgStatus() == 9;
            original.setMsgType(-100);
            original.setContent("{}");
            original.setAdminUid(cancel.getAdminUid());
            DBProxy.getInstance().messageCache.saveMessage(original);
            SessionEntry entry = new SessionEntry();
            entry.message = MessageUtils.dbMessageToIMMessage(original);
            entry.unreadCount = unread ? -1 : 0;
            IMClient.getInstance().getSessionManager().onMessageCancelled(entry);
            done.add(entry.message);
        }
        notifyReceiveMessages(done, false);
    }

    public final void onLogin() {
        offlineController.startOfflineCheck();
    }

    public final void onOfflineFinished() {
        IMLog.info("MessageContext::onOfflineFinished");
        IMClient.getInstance().getSessionManager().reloadSessions();
    }

    // ---- queries and local changes

    /**
     * Up to limit messages of the conversation from before startTime (0: the newest), oldest
     * first.
     */
    public final void queryMessages(SessionId sessionId, long startTime, int limit, Callback<List<IMMessage>> callback) {
        DBProxy.getInstance().execute(new MessageContext$13(this, startTime, sessionId, limit, callback), callback);
    }

    public final void queryMessage(int category, String msgUuid, Callback<IMMessage> callback) {
        DBProxy.getInstance().execute(new MessageContext$12(this, category, msgUuid, callback), callback);
    }

    public final void insertLocalMessages(List<IMMessage> messages, boolean notify, Callback<List<IMMessage>> callback) {
        ThreadPoolScheduler.Holder.INSTANCE.post(QUEUE, new MessageContext$14(this, messages, System.currentTimeMillis(), callback, notify));
    }

    public final void modifyMessageStatus(final IMMessage message, final int status, final Callback<Boolean> callback) {
        final MessageContext$15 result = new MessageContext$15(this, callback);
        DBProxy.getInstance().execute(() -> {
            message.setMsgStatus(status);
            DBMessage stored = DBProxy.getInstance().messageCache.update(MessageUtils.imMessageToDBMessage(message));
            if (stored == null) {
                result.onFailure(10019, "message not stored");
            } else {
                result.onSuccess(stored);
            }
        }, result);
    }

    public final void deleteMessage(IMMessage message, final Callback<IMMessage> callback) {
        final DBMessage row = MessageUtils.imMessageToDBMessage(message);
        DBProxy.getInstance().messageCache.deleteMessage(row, new Callback2<DBMessage>() {
            @Override
            public void onSuccess(DBMessage deleted) {
                IMClient.getInstance().getSessionManager().onMessageRemoved(deleted, false);
                if (callback != null) {
                    callback.onSuccess(MessageUtils.dbMessageToIMMessage(deleted));
                }
            }

            @Override
            public void onFailure(int code, String reason) {
                if (callback != null) {
                    callback.onFailure(code, reason);
                }
            }
        });
    }

    /**
     * Messages older than this time may be missing from storage; none are here.
     */
    public static long getQueryBoundary(MessageContext context, SessionId sessionId, long time) {
        return 0L;
    }

    public static List<IMMessage> toIMMessages(MessageContext context, List<DBMessage> messages, SessionId sessionId, long boundary) {
        List<IMMessage> result = new ArrayList<>();
        for (DBMessage message : messages) {
            if (message.getSts() >= boundary) {
                result.add(MessageUtils.dbMessageToIMMessage(message));
            }
        }
        return result;
    }
}
