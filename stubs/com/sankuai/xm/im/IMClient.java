// Stand-in for the maker's chat SDK (not served): the chat client: set up once by IMUIFacade, it owns the message
// processor, the notices, receipts and conversations, tells the registered listeners, and reaches
// the server through IMCore's long connection and the HTTP API.
package com.sankuai.xm.im;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.base.BaseContext;
import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.im.cache.UnreadManager;
import com.sankuai.xm.im.connection.ConnectStatus;
import com.sankuai.xm.im.connection.CorpPlugin;
import com.sankuai.xm.im.datamigrate.DataMigrateManager;
import com.sankuai.xm.im.message.MessageContext;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.im.message.bean.MediaMessage;
import com.sankuai.xm.im.message.bean.Receipt;
import com.sankuai.xm.im.message.bean.TTMessage;
import com.sankuai.xm.im.message.receipt.ReceiptController;
import com.sankuai.xm.im.notice.NoticeManager;
import com.sankuai.xm.im.notice.bean.IMNotice;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.session.SessionManager;
import com.sankuai.xm.im.session.entry.SessionDeletion;
import com.sankuai.xm.im.session.entry.SessionEntry;
import com.sankuai.xm.im.transfer.download.DownloadManager;
import com.sankuai.xm.log.XMLogger;
import com.sankuai.xm.login.LoginConfig;
import com.sankuai.xm.login.LoginManager;
import com.sankuai.xm.network.setting.NetworkEnv;
import com.sankuai.xm.network.setting.NetworkSetting;
import com.sankuai.xm.IMCore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IMClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final IMClient instance = new IMClient();

    public volatile long uid;
    public final ListenerManager listenerManager = new ListenerManager();
    public MessageContext messageProcessor;
    private volatile boolean initialized;
    private Context context;
    private short appId;
    private String appKey;
    private String nickName;
    private int corpId = -1;
    private NoticeManager noticeManager;
    private ReceiptController receiptController;
    private SessionManager sessionManager;
    private DataMigrateManager dataMigrateManager;
    private final List<ListenerEntry> listeners = new CopyOnWriteArrayList<>();

    public static IMClient getInstance() {
        return instance;
    }

    public interface SendMessageCallback {
        void onSuccess(IMMessage message);

        void onFailure(IMMessage message, int code);

        void onStatusChanged(IMMessage message, int status);
    }

    public interface OperationCallback extends SendMessageCallback {
        void onProgress(IMMessage message, double current, double total);
    }

    public interface ReceiveMessageListener {
        void onMessagesReceived(List<IMMessage> messages, boolean offline);
    }

    public interface NoticeListener {
        void onReceiveNotices(List<IMNotice> notices);
    }

    public interface ReceiptListener {
        void onReceipt(Receipt receipt);
    }

    public interface SessionChangeListener {
        void onSessionEntriesAdded(List<SessionEntry> sessions);

        void onSessionEntriesChanged(List<SessionEntry> sessions);
    }

    public interface SessionRemoveListener {
        void onSessionEntriesRemoved(List<SessionDeletion> deletions);
    }

    public interface ConnectListener {
        void onConnectStatusChanged(ConnectStatus status);

        void onProgress(int loginResultCode);

        void onUserLogin(long uid, String passport, String name, String token);

        void onUpdate(long totalSize, int state);

        void onEnabled(boolean enabled);
    }

    /**
     * Told of messages that carry data for the app rather than chat content.
     */
    public interface IMClientListener {
        void onMessageReceived(TTMessage message);
    }

    public static final class ListenerManager {
        private final List<IMClientListener> listeners = new CopyOnWriteArrayList<>();

        public void addListener(IMClientListener listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void removeListener(IMClientListener listener) {
            listeners.remove(listener);
        }

        public void notifyMessage(TTMessage message) {
            for (IMClientListener listener : listeners) {
                listener.onMessageReceived(message);
            }
        }
    }

    /**
     * A registered listener and the channel it listens to (-1 for all).
     */
    private static final class ListenerEntry {
        final short channel;
        final Object listener;

        ListenerEntry(short channel, Object listener) {
            this.channel = channel;
            this.listener = listener;
        }
    }

    /**
     * Sets up the client for the app; the user's data opens once the user has logged in.
     */
    public final synchronized void init(Context context, short appId, String appKey, NetworkEnv env, long uid, short clientId) {
        if (initialized) {
            return;
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
        this.appKey = appKey;
        this.uid = uid;
        BaseContext.getInstance().init(this.context);
        NetworkSetting.getInstance().setEnvironment(env);
        XMLogger.init(new File(this.context.getFilesDir(), "xm/logs").getPath() + File.separator, this.context);
        LoginConfig.Holder.INSTANCE.appId = appId;
        noticeManager = new NoticeManager();
        receiptController = new ReceiptController();
        sessionManager = new SessionManager();
        dataMigrateManager = new DataMigrateManager();
        messageProcessor = new MessageContext();
        LoginManager.Holder.INSTANCE.init(this.context, appId, env, 30000L);
        IMCore.getInstance().getConnectionClient().addPlugin(new CorpPlugin(this.context));
        initialized = true;
    }

    public final boolean isUninitialized() {
        return !initialized;
    }

    /**
     * True, after telling the callback, when the client can't serve a call yet.
     */
    public final boolean isUnavailable(Callback<?> callback) {
        if (!initialized) {
            if (callback != null) {
                callback.onFailure(10004, "IMClient is uninitialized");
            }
            return true;
        }
        return false;
    }

    public final LoginManager getLoginManager() {
        return initialized ? LoginManager.Holder.INSTANCE : null;
    }

    public final Context getContext() {
        return context;
    }

    public final long getUid() {
        return uid;
    }

    public final long getUserId() {
        return uid;
    }

    public final short getAppId() {
        return appId;
    }

    public final String getNickName() {
        return nickName;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public final void setToken(String token) {
        LoginConfig.Holder.INSTANCE.loginToken = token;
    }

    public final long getCurrentTime() {
        return IMCore.getInstance().getTimeManager().toServerTime(System.currentTimeMillis());
    }

    public final long getStamp() {
        return getCurrentTime();
    }

    public final void setCorpId(int corpId) {
        this.corpId = corpId;
    }

    public final int getCorpId() {
        return corpId;
    }

    /**
     * The corp changed: conversations are loaded again.
     */
    public final void updateCorp(int reason, short channel) {
        if (sessionManager != null) {
            sessionManager.reloadSessions();
        }
    }

    public final NoticeManager getNoticeManager() {
        return noticeManager;
    }

    public final ReceiptController getReceiptController() {
        return receiptController;
    }

    public final SessionManager getSessionManager() {
        return sessionManager;
    }

    public final DataMigrateManager getDataMigrateManager() {
        return dataMigrateManager;
    }

    /**
     * The messages of the session up to msgId count as read.
     */
    public final void updateMessageState(SessionId sessionId, long msgId, Callback<Boolean> callback) {
        UnreadManager.InstanceHolder.INSTANCE.clearUnread(sessionId);
        if (callback != null) {
            callback.onSuccess(Boolean.TRUE);
        }
    }

    private File userDir(String name) {
        File dir = new File(context.getFilesDir(), "xm/" + uid + "/" + name);
        dir.mkdirs();
        return dir;
    }

    public final String getThumbnailDir() {
        return userDir("thumbnail").getPath();
    }

    /**
     * The folder of one media type's files (4 images, 2 voice, 8 files).
     */
    public final String getMediaDir(int type) {
        return userDir("media/" + type).getPath();
    }

    public final void download(String url, String path, int type, boolean force) {
        if (force || !new File(path).exists()) {
            DownloadManager.getInstance().download(url, path);
        }
    }

    public final void registerListener(short channel, Object listener) {
        listeners.add(new ListenerEntry(channel, listener));
    }

    public final void addListener(Object listener) {
        registerListener((short) -1, listener);
    }

    public final void addConnectListener(ConnectListener listener) {
        registerListener((short) -1, listener);
    }

    public final void removeConnectListener(ConnectListener listener) {
        unregisterListener(listener);
    }

    public final void unregisterListener(Object listener) {
        for (ListenerEntry entry : listeners) {
            if (entry.listener == listener) {
                listeners.remove(entry);
            }
        }
    }

    /**
     * The registered listeners of a type that listen to the channel.
     */
    private <T> List<T> listeners(Class<T> type, short channel) {
        List<T> result = new ArrayList<>();
        for (ListenerEntry entry : listeners) {
            if (type.isInstance(entry.listener) && (entry.channel == -1 || channel == -1 || entry.channel == channel)
                    && !result.contains(entry.listener)) {
                result.add(type.cast(entry.listener));
            }
        }
        return result;
    }

    /**
     * Tells listeners of received messages, by channel; data-only messages go to the
     * IMClientListeners.
     */
    public final void notifyReceiveMessages(List<IMMessage> messages, boolean offline) {
        List<IMMessage> shown = new ArrayList<>();
        for (IMMessage message : messages) {
            if (message instanceof TTMessage) {
                listenerManager.notifyMessage((TTMessage) message);
            } else {
                shown.add(message);
            }
        }
        if (shown.isEmpty()) {
            return;
        }
        for (ReceiveMessageListener listener : listeners(ReceiveMessageListener.class, shown.get(0).getChannel())) {
            listener.onMessagesReceived(shown, offline);
        }
    }

    public final void notifySessionsChanged(List<SessionEntry> sessions) {
        for (SessionChangeListener listener : listeners(SessionChangeListener.class, (short) -1)) {
            listener.onSessionEntriesChanged(sessions);
        }
    }

    public final void notifySessionsRemoved(List<SessionDeletion> deletions) {
        for (SessionRemoveListener listener : listeners(SessionRemoveListener.class, (short) -1)) {
            listener.onSessionEntriesRemoved(deletions);
        }
    }

    public final void notifyConnectStatus(final ConnectStatus status) {
        for (ConnectListener listener : listeners(ConnectListener.class, (short) -1)) {
            listener.onConnectStatusChanged(status);
        }
    }

    public final void notifyLogin(long uid, String passport, String name, String token) {
        for (ConnectListener listener : listeners(ConnectListener.class, (short) -1)) {
            listener.onUserLogin(uid, passport, name, token);
        }
    }
}
