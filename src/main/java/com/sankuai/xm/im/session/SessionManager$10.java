/*
 * Rebuilds a session after a force-cancelled message, as a Runnable. It looks up the stored
 * session for the entry's message, then takes one of three paths. It only updates the message
 * state when no session is stored. It deletes the session when no messages remain. Otherwise it
 * rebuilds the session from the latest message and saves it through updateSessions when it differs
 * from the stored one.
 */
package com.sankuai.xm.im.session;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.cache.DBProxy;
import com.sankuai.xm.im.cache.UnreadManager;
import com.sankuai.xm.im.cache.bean.DBMessage;
import com.sankuai.xm.im.cache.bean.DBSession;
import com.sankuai.xm.im.session.entry.SessionEntry;
import com.sankuai.xm.im.utils.IMLog;
import com.sankuai.xm.im.utils.MessageUtils;
import com.sankuai.xm.im.utils.SessionUtils;

import java.util.ArrayList;
import java.util.List;

public final class SessionManager$10 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final SessionManager this$0;
    public final SessionEntry val$entry;

    public SessionManager$10(SessionManager sessionManager, SessionEntry sessionEntry) {
        this.this$0 = sessionManager;
        this.val$entry = sessionEntry;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SessionManager$10.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "06c13c2113485b7a8d2fe851eb9974e8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "06c13c2113485b7a8d2fe851eb9974e8");
            return;
        }
        SessionId sessionId = SessionId.fromMessage(this.val$entry.message);
        DBSession dbSession = DBProxy.getInstance().sessionCache.getSession(sessionId.getKey());
        // With no stored session, only the message state is updated and no session notification is
        // sent.
        if (dbSession == null) {
            IMClient.getInstance().updateMessageState(sessionId, this.val$entry.message.getMsgId(), null);
            return;
        }
        DBMessage latestMessage = DBProxy.getInstance().messageCache.getLatestMessage(sessionId);
        // With no message left, the session is removed, its unread count is cleared and listeners
        // are told with flag -1.
        if (latestMessage == null) {
            DBProxy.getInstance().sessionCache.deleteSession(sessionId.getKey());
            IMClient.getInstance().updateMessageState(sessionId, this.val$entry.message.getMsgId(), null);
            UnreadManager.InstanceHolder.INSTANCE.clearUnread(sessionId);
            SessionEntry sessionEntry = MessageUtils.dbSessionToSession(dbSession);
            sessionEntry.flag = -1;
            this.this$0.notifySessionsChanged(SessionUtils.toSessionList(sessionEntry));
            return;
        }
        DBSession newSession = new DBSession(latestMessage);
        IMLog.debug("updateSessionByForceCancelMessage, newSession = " + newSession.getMsgId() + ",content:" + newSession.getContent());
        // A negative unread count on the entry is first set on newSession and then replaced by
        // calcUnread's result. calcUnread receives newSession, the session's active state and the
        // stored session. A count of zero or more keeps the stored unread count unchanged.
        if (this.val$entry.unreadCount < 0) {
            newSession.setUnRead(this.val$entry.unreadCount);
            newSession.setUnRead(this.this$0.calcUnread(newSession, sessionId, this.this$0.isSessionActive(sessionId), dbSession));
        } else {
            newSession.setUnRead(dbSession.getUnRead());
        }
        // Equal sessions are skipped, so an unchanged latest message causes neither a write nor a
        // notification.
        if (!newSession.equals(dbSession)) {
            List<DBSession> dbSessions = new ArrayList();
            dbSessions.add(newSession);
            List<SessionEntry> deltaSessions = new ArrayList();
            deltaSessions.add(MessageUtils.dbSessionToSession(newSession));
            this.this$0.updateSessions(dbSessions, deltaSessions);
        }
    }
}
