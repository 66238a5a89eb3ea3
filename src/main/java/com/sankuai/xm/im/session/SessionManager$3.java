/*
 * Refreshes a session after its source message changed, as a Runnable. It acts only when a stored
 * session exists and either isForce is set or the stored session's message uuid matches the source
 * message's uuid. It then deletes the session if no messages remain. Otherwise it rebuilds the
 * session from the latest message with flag -1, hands it to the session cache for saving and
 * notifies listeners of the update.
 */
package com.sankuai.xm.im.session;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.cache.DBProxy;
import com.sankuai.xm.im.cache.SessionCache;
import com.sankuai.xm.im.cache.SessionCache$12;
import com.sankuai.xm.im.cache.UnreadManager;
import com.sankuai.xm.im.cache.bean.DBMessage;
import com.sankuai.xm.im.cache.bean.DBSession;
import com.sankuai.xm.im.session.entry.SessionEntry;
import com.sankuai.xm.im.utils.MessageUtils;
import com.sankuai.xm.im.utils.SessionUtils;

import java.util.List;

public final class SessionManager$3 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final SessionManager this$0;
    public final boolean val$isForce;
    public final DBMessage val$sourceMessage;

    public SessionManager$3(SessionManager sessionManager, DBMessage sourceMessage, boolean isForce) {
        this.this$0 = sessionManager;
        this.val$sourceMessage = sourceMessage;
        this.val$isForce = isForce;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SessionManager$3.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4c09fdd4f9a9bac9e830b08a22c78116", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4c09fdd4f9a9bac9e830b08a22c78116");
            return;
        }
        DBSession dbSession = DBProxy.getInstance().sessionCache.getSession(SessionId.fromMessage(this.val$sourceMessage).getKey());
        // Example: isForce is false and the stored uuid differs from the source uuid, so the
        // stored session shows another message and nothing is done.
        if (dbSession != null && (this.val$isForce || TextUtils.equals(dbSession.getMsgUuid(), this.val$sourceMessage.getMsgUuid()))) {
            SessionId sessionId = SessionId.fromMessage(this.val$sourceMessage);
            DBMessage latestMessage = DBProxy.getInstance().messageCache.getLatestMessage(sessionId);
            // An empty conversation deletes the session and signals its removal through
            // notifySessionsChanged with flag -1.
            if (latestMessage == null) {
                DBProxy.getInstance().sessionCache.deleteSession(sessionId.getKey());
                dbSession.setFlag(-1);
                this.this$0.notifySessionsChanged(SessionUtils.toSessionList(MessageUtils.dbSessionToSession(dbSession)));
                return;
            }
            // Unread stays 0 unless the session is inactive and the refresh is forced; in that
            // case the result of UnreadManager's updateUnread is used.
            int unread = 0;
            if (!this.this$0.isSessionActive(sessionId) && this.val$isForce) {
                unread = UnreadManager.InstanceHolder.INSTANCE.updateUnread(sessionId, 0, true);
            }
            DBSession newSession = new DBSession(latestMessage);
            newSession.setUnRead(unread);
            newSession.setFlag(-1);
            // Save the new session through the session cache, unless a patch handles it
            SessionCache sessionCache = DBProxy.getInstance().sessionCache;
            // The session is handed to sessionCache.executor wrapped in SessionCache$12 with a
            // null callback, and the notification below does not wait on any callback.
            Object[] saveArgs = new Object[]{newSession, null};
            ChangeQuickRedirect cacheRedirect = SessionCache.changeQuickRedirect;
            if (PatchProxy.isSupport(saveArgs, sessionCache, cacheRedirect, false, "2e1b35e87c0999316af78b62eb04278e", 6917529027641081856L)) {
                PatchProxy.accessDispatch(saveArgs, sessionCache, cacheRedirect, false, "2e1b35e87c0999316af78b62eb04278e");
            } else {
                sessionCache.executor.execute(new SessionCache$12(sessionCache, newSession, null), null);
            }
            List<SessionEntry> sessionEntries = SessionUtils.toSessionList(MessageUtils.dbSessionToSession(newSession));
            this.this$0.notifySessionsUpdated(sessionEntries);
        }
    }
}
