package com.sankuai.xm.imui;

import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.IMCore;
import com.sankuai.xm.base.callback.Callback2;
import com.sankuai.xm.im.Callback;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.session.entry.SessionDeletion;
import com.sankuai.xm.im.session.entry.SessionEntry;
import com.sankuai.xm.imui.listener.ListenerManager;
import com.sankuai.xm.imui.session.SessionActivity;
import com.sankuai.xm.imui.session.SessionProvider;
import com.sankuai.xm.imui.session.entity.SessionDetail;
import com.sankuai.xm.imui.session.entity.SessionParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What the chat screens ask of the chat core: opening a chat, sending and managing messages and
 * the conversation list. It passes the core's conversation changes on to the screens.
 */
public final class IMUIManager implements IMClient.SessionChangeListener, IMClient.SessionRemoveListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final IMUIManager instance = new IMUIManager();
    public Context context;
    public volatile long uid;
    public volatile String passport;
    volatile long syncInterval;
    private volatile SessionProvider sessionProvider;

    public static IMUIManager getInstance() {
        return instance;
    }

    /**
     * Whether sent messages show whether they were read.
     */
    public static boolean isReadStatusEnabled() {
        return true;
    }

    public final String getPassport() {
        return passport;
    }

    public final long getCurrentUid() {
        return IMClient.getInstance().getUid();
    }

    /**
     * How often the connection is checked, in ms.
     */
    public final void setSyncInterval(long interval) {
        syncInterval = interval;
    }

    final void checkConnection() {
        IMCore.getInstance().onNetworkChanged();
    }

    /**
     * Opens the chat screen of the session; the provider makes its fragment.
     */
    public final void openSession(Context context, SessionId sessionId, SessionProvider provider, SessionParams params) {
        IMUIContext.getInstance().open(sessionId, params);
        sessionProvider = provider;
        Intent intent = new Intent(context, SessionActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public final SessionProvider getSessionProvider() {
        return sessionProvider;
    }

    /**
     * Sends a message the app made itself; the open chat screen shows it as its status changes.
     */
    public final void sendMessage(IMMessage message, boolean resend) {
        sendMessage(message, resend, new IMClient.SendMessageCallback() {
            @Override
            public void onSuccess(IMMessage sent) {
                IMClient.getInstance().notifyReceiveMessages(Collections.singletonList(sent), false);
            }

            @Override
            public void onFailure(IMMessage failed, int code) {
                IMClient.getInstance().notifyReceiveMessages(Collections.singletonList(failed), false);
            }

            @Override
            public void onStatusChanged(IMMessage changed, int status) {
            }
        });
    }

    public final void sendMessage(IMMessage message, boolean resend, IMClient.SendMessageCallback callback) {
        SessionId sessionId = IMUIContext.getInstance().getSessionId();
        if (message.getChatId() == 0 && sessionId != null) {
            message.setSessionId(sessionId);
            message.setToUid(sessionId.chatId);
        }
        IMClient.getInstance().messageProcessor.send(message, resend, callback);
    }

    public final void deleteMessage(IMMessage message) {
        IMClient.getInstance().messageProcessor.deleteMessage(message, null);
    }

    /**
     * Withdraws a sent message; 0 when the request went out.
     */
    public final int cancelMessage(IMMessage message) {
        return IMClient.getInstance().messageProcessor.cancelMessage(message);
    }

    /**
     * The "resend" item of a failed message's menu.
     */
    public final void handleMessageMenu(IMMessage message) {
        if (message.getMsgStatus() == 4) {
            sendMessage(message, true, null);
        }
    }

    public final void querySessionList(final Callback<List<SessionDetail>> callback) {
        IMClient.getInstance().getSessionManager().querySessions(new Callback2<List<SessionEntry>>() {
            @Override
            public void onSuccess(List<SessionEntry> sessions) {
                List<SessionDetail> details = new ArrayList<>();
                for (SessionEntry session : sessions) {
                    details.add(new SessionDetail(session));
                }
                callback.onSuccess(details);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    public final void queryMessages(SessionId sessionId, long startTime, int limit, Callback<List<IMMessage>> callback) {
        IMClient.getInstance().messageProcessor.queryMessages(sessionId, startTime, limit, callback);
    }

    /**
     * Conversations with flag -1 went away; the others changed.
     */
    @Override
    public final void onSessionEntriesChanged(List<SessionEntry> sessions) {
        List<SessionEntry> changed = new ArrayList<>();
        List<SessionEntry> removed = new ArrayList<>();
        for (SessionEntry session : sessions) {
            (session.flag == -1 ? removed : changed).add(session);
        }
        if (!changed.isEmpty()) {
            ListenerManager.getInstance().notifySessionsChanged(changed);
        }
        if (!removed.isEmpty()) {
            ListenerManager.getInstance().notifySessionsDeleted(removed);
        }
    }

    @Override
    public final void onSessionEntriesAdded(List<SessionEntry> sessions) {
        ListenerManager.getInstance().notifySessionsChanged(sessions);
    }

    @Override
    public final void onSessionEntriesRemoved(List<SessionDeletion> deletions) {
        List<SessionEntry> removed = new ArrayList<>();
        for (SessionDeletion deletion : deletions) {
            SessionEntry entry = new SessionEntry();
            entry.sessionId = deletion.sessionId;
            removed.add(entry);
        }
        ListenerManager.getInstance().notifySessionsDeleted(removed);
    }
}
