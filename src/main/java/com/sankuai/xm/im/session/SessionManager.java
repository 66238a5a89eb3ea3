package com.sankuai.xm.im.session;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.base.callback.Callback2;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.cache.DBProxy;
import com.sankuai.xm.im.cache.SessionCache;
import com.sankuai.xm.im.cache.SessionCache$12;
import com.sankuai.xm.im.cache.bean.DBMessage;
import com.sankuai.xm.im.cache.bean.DBSession;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.im.message.bean.TTMessage;
import com.sankuai.xm.im.session.entry.SessionDeletion;
import com.sankuai.xm.im.session.entry.SessionEntry;
import com.sankuai.xm.im.utils.MessageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The conversations: each is made or moved on by its newest message, counts the messages received
 * while it is not open, and tells IMClient's listeners of every change.
 */
public final class SessionManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private volatile SessionId activeSession;

    public final void setActiveSession(SessionId sessionId) {
        activeSession = sessionId;
    }

    public final boolean isSessionActive(SessionId sessionId) {
        return sessionId != null && sessionId.equals(activeSession);
    }

    public final void notifySessionsChanged(List<SessionEntry> sessions) {
        IMClient.getInstance().notifySessionsChanged(sessions);
    }

    public final void notifySessionsUpdated(List<SessionEntry> sessions) {
        notifySessionsChanged(sessions);
    }

    /**
     * The unread count of a conversation moved on: 0 while it is open, else the old count plus
     * the change the new row carries.
     */
    public final int calcUnread(DBSession newSession, SessionId sessionId, boolean active, DBSession oldSession) {
        if (active) {
            return 0;
        }
        return Math.max(0, (oldSession == null ? 0 : oldSession.getUnRead()) + newSession.getUnRead());
    }

    public final void updateSessions(List<DBSession> dbSessions, List<SessionEntry> changed) {
        SessionCache cache = DBProxy.getInstance().sessionCache;
        for (DBSession session : dbSessions) {
            DBProxy.getInstance().execute(new SessionCache$12(cache, session, null), true, null);
        }
        notifySessionsChanged(changed);
    }

    /**
     * Moves the conversations of saved messages on to them; received messages count as unread
     * while their conversation is not open.
     */
    public final void onMessagesSaved(List<IMMessage> messages) {
        SessionCache cache = DBProxy.getInstance().sessionCache;
        List<DBSession> dbSessions = new ArrayList<>();
        List<SessionEntry> changed = new ArrayList<>();
        for (IMMessage message : messages) {
            if (message instanceof TTMessage) {
                continue;
            }
            SessionId sessionId = SessionId.fromMessage(message);
            DBSession old = cache.getSession(sessionId.getKey());
            if (old != null && old.getSts() > message.getSts()) {
                continue;
            }
            DBSession session = new DBSession(MessageUtils.imMessageToDBMessage(message));
            boolean received = message.getFromUid() != IMClient.getInstance().getUid();
            boolean counted = old != null && message.getMsgUuid().equals(old.getMsgUuid());
            session.setUnRead(received && !counted ? 1 : 0);
            session.setUnRead(calcUnread(session, sessionId, isSessionActive(sessionId), old));
            dbSessions.add(session);
            changed.add(MessageUtils.dbSessionToSession(session));
        }
        if (!dbSessions.isEmpty()) {
            updateSessions(dbSessions, changed);
        }
    }

    /**
     * After a message of a conversation was deleted or withdrawn: the conversation moves back to
     * its newest remaining message, or goes.
     */
    public final void onMessageRemoved(DBMessage message, boolean force) {
        DBProxy.getInstance().execute(new SessionManager$3(this, message, force), null);
    }

    public final void onMessageCancelled(SessionEntry entry) {
        DBProxy.getInstance().execute(new SessionManager$10(this, entry), null);
    }

    public final void querySessions(Callback2<List<SessionEntry>> callback) {
        DBProxy.getInstance().execute(new SessionManager$18(this, callback), callback);
    }

    public final void queryLatestSession(Callback2<SessionEntry> callback) {
        DBProxy.getInstance().execute(new SessionManager$8(this, callback), callback);
    }

    public final void reloadSessions() {
        DBProxy.getInstance().execute(() -> new SessionManager$1(this).onSuccess(DBProxy.getInstance().sessionCache.getAllSessions(null)), null);
    }

    /**
     * Deletes the conversation and its messages and tells the listeners.
     */
    public final void clearSession(final SessionId sessionId) {
        DBProxy.getInstance().execute(() -> {
            DBProxy.getInstance().sessionCache.deleteSession(sessionId.getKey());
            for (DBMessage message : DBProxy.getInstance().messageCache.queryMessages(sessionId, Long.MAX_VALUE, 0)) {
                DBProxy.getInstance().messageCache.removeMessage(message);
            }
            List<SessionDeletion> deletions = new ArrayList<>();
            deletions.add(new SessionDeletion(sessionId, 0L));
            IMClient.getInstance().notifySessionsRemoved(deletions);
        }, null);
    }

    /**
     * Takes in conversations from elsewhere, keeping the stored one where it is newer.
     */
    public static void mergeSessions(SessionManager manager, List<SessionEntry> sessions, Map<String, DBSession> stored) {
        List<DBSession> dbSessions = new ArrayList<>();
        List<SessionEntry> changed = new ArrayList<>();
        for (SessionEntry entry : sessions) {
            DBSession old = stored.get(entry.getSessionId().getKey());
            if (old != null && old.getSts() >= entry.message.getSts()) {
                continue;
            }
            DBSession session = new DBSession(MessageUtils.imMessageToDBMessage(entry.message));
            session.setUnRead(entry.unreadCount);
            dbSessions.add(session);
            changed.add(entry);
        }
        if (!dbSessions.isEmpty()) {
            manager.updateSessions(dbSessions, changed);
        }
    }

    /**
     * The app's form of stored conversations; withdrawn ones (flag -1) are left out when asked.
     */
    public static List<SessionEntry> convertSessions(SessionManager manager, List<DBSession> dbSessions, boolean skipRemoved) {
        List<SessionEntry> sessions = new ArrayList<>();
        if (dbSessions != null) {
            for (DBSession dbSession : dbSessions) {
                if (!skipRemoved || dbSession.getFlag() != -1) {
                    sessions.add(MessageUtils.dbSessionToSession(dbSession));
                }
            }
        }
        return sessions;
    }
}
