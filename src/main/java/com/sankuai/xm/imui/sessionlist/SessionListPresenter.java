/*
 * Keeps a sorted in-memory list of session details and pushes it to the attached view after every
 * change. The constructor registers the presenter with ListenerManager under a random key, and
 * destroy removes that registration. loadSessions replaces the list with the queried one.
 * onSessionListChange updates or appends entries and onSessionDeleted removes them, both on the UI
 * thread. After each change the list is sorted, muted sessions first and then by descending
 * getSessionSts, and handed to the view through showSessions.
 */
package com.sankuai.xm.imui.sessionlist;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.CollectionUtils;
import com.sankuai.xm.im.Callback;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.session.entry.SessionEntry;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.base.BasePresenterImpl;
import com.sankuai.xm.imui.common.util.IMUILog;
import com.sankuai.xm.imui.listener.ListenerManager;
import com.sankuai.xm.imui.listener.SessionChangeListener;
import com.sankuai.xm.imui.session.entity.SessionDetail;
import com.sankuai.xm.threadpool.scheduler.ThreadPoolScheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * 会话列表Presenter
 *
 * <p>
 * 会话相关功能具体实现
 */
public final class SessionListPresenter extends BasePresenterImpl<SessionListContract.View2> implements SessionChangeListener,
        SessionListContract.Presenter {

    /**
     * Static redirect slot for the PatchProxy checks in this class's own methods; each anonymous
     * class has its own.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * A random UUID created per instance; the key under which this presenter is added to and
     * removed from ListenerManager.
     */
    protected String listenerId;
    // Values
    List<SessionDetail> sessions;

    /**
     * getViewForListChange, getViewForSync and getAttachedView all return the same view field; the
     * anonymous classes use them to see whether a view is still attached.
     */
    public static Object getViewForListChange(SessionListPresenter sessionListPresenter) {
        return sessionListPresenter.view;
    }

    /**
     * Null-safe id comparison: two nulls match, a single null never matches, and otherwise
     * SessionId.equals decides.
     */
    public static boolean isSameSession(SessionListPresenter sessionListPresenter, SessionId sessionId1, SessionId sessionId2) {
        if (PatchProxy.isSupport(new Object[]{sessionId1, sessionId2}, sessionListPresenter, patchRedirect, false,
                "60887ca059286075e148e0e8a3630bae", 6917529027641081856L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{sessionId1, sessionId2}, sessionListPresenter,
                    patchRedirect, false, "60887ca059286075e148e0e8a3630bae");
        }
        if (sessionId1 != null && sessionId2 != null) {
            return sessionId1.equals(sessionId2);
        } else {
            return sessionId1 == sessionId2;
        }
    }

    public static Object getViewForSync(SessionListPresenter sessionListPresenter) {
        return sessionListPresenter.view;
    }

    /**
     * Passes the current list object to the view; does nothing once the view is gone.
     */
    public static void pushSessions(SessionListPresenter sessionListPresenter) {
        if (PatchProxy.isSupport(new Object[0], sessionListPresenter, patchRedirect, false,
                "d15936ad3d781196f85938d86bec6971", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], sessionListPresenter, patchRedirect, false,
                    "d15936ad3d781196f85938d86bec6971");
            return;
        }
        SessionListContract.View2 sessionView = sessionListPresenter.view;
        if (sessionView != null) {
            sessionView.showSessions(sessionListPresenter.sessions);
        }
    }

    public static Object getAttachedView(SessionListPresenter sessionListPresenter) {
        return sessionListPresenter.view;
    }

    public SessionListPresenter(SessionListContract.View2 view) {
        // The view field read throughout is declared in BasePresenterImpl, which receives the view
        // here.
        super(view);
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false,
                "f9ea6ba38e2cbe2e399f19b2024be3a4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false,
                    "f9ea6ba38e2cbe2e399f19b2024be3a4");
            return;
        }
        // The list is created before the listener is registered, so a change callback that arrives
        // right away finds a non-null list to merge into. Because registration happens in the
        // constructor, changes flow even before loadSessions is called.
        listenerId = UUID.randomUUID().toString();
        sessions = new ArrayList<>();
        // 设置会话列表相关的监听器
        ListenerManager.getInstance().addSessionListener(listenerId, this);
    }

    @Override
    public final void destroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6d92bc0dc915adf33f216ee05a8d658f",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                    "6d92bc0dc915adf33f216ee05a8d658f");
            return;
        }
        // Removes the registration made in the constructor under the same key, then runs the base
        // destroy.
        ListenerManager.getInstance().removeSessionListener(listenerId);
        super.destroy();
    }

    /**
     * SessionListContract.Presenter interface implements
     */

    @Override
    public final void loadSessions() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
                "3beaec5e57411e0da3d80df7a25b2f53", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                    "3beaec5e57411e0da3d80df7a25b2f53");
            return;
        }
        // Asynchronous query; the result arrives in onSuccess, which replaces the whole list.
        IMUIManager.getInstance().querySessionList(new Callback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onSuccess(Object sessionList) {
                if (PatchProxy.isSupport(new Object[]{sessionList}, this, patchRedirect, false,
                        "cbba5d02a9d0eed6553fe3cf98c66cc5", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(new Object[]{sessionList}, this, patchRedirect, false,
                            "cbba5d02a9d0eed6553fe3cf98c66cc5");
                    return;
                }
                // An empty result or a detached view leaves the current list and the screen
                // untouched, so an empty query never clears sessions already shown.
                if (CollectionUtils.isEmpty((List) sessionList) || getAttachedView(SessionListPresenter.this) == null) {
                    return;
                }
                // The result is assumed to hold SessionDetail objects; sortSessions sorts it in
                // place, and that same list becomes the presenter's list.
                sessions = SessionListPresenter.this.sortSessions((List<SessionDetail>) sessionList);
                pushSessions(SessionListPresenter.this);
            }
        });
    }

    /**
     * SessionChangeListener interface implements
     */

    @Override
    public final void onSessionDeleted(final List<SessionEntry> sessionEntries) {
        if (PatchProxy.isSupport(new Object[]{sessionEntries}, this, patchRedirect, false,
                "79e6361d18bd02298ba20d308a56b097", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{sessionEntries}, this, patchRedirect, false,
                    "79e6361d18bd02298ba20d308a56b097");
            return;
        }
        // The view is checked here and again inside the runnable, because it can detach between
        // posting and running.
        if (view == null) {
            return;
        }
        ThreadPoolScheduler.Holder.INSTANCE.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
                        "7964a768c4a01bc155d40f71ecc681da", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                            "7964a768c4a01bc155d40f71ecc681da");
                    return;
                }
                if (getViewForSync(SessionListPresenter.this) == null) {
                    return;
                }

                // For each deleted entry, a linear scan finds the first session with the same id,
                // and the session is removed by index after the scan; removing inside the for-each
                // would break its iterator. Example: with sessions [A, B, C], deleting B gives
                // index 1 and leaves [A, C]. Ids not in the list are skipped.
                for (SessionEntry entry : sessionEntries) {
                    SessionId id = entry.getSessionId();

                    // 查找并删除
                    boolean exists = false;
                    int index = 0;
                    for (SessionDetail session : sessions) {
                        if (isSameSession(SessionListPresenter.this, session.getSessionId(), id)) {
                            exists = true;
                            break;
                        }

                        index++;
                    }

                    if (exists) {
                        IMUILog.info("SessionListPresenter::onSessionDeleted:: chat = %d, key = %s",
                                id.chatId, id.getKey());
                        sessions.remove(index);
                    }
                }
                // 重新排序, 刷新UI
                sessions = SessionListPresenter.this.sortSessions(sessions);
                // The list is re-sorted and pushed even when nothing was removed.
                pushSessions(SessionListPresenter.this);
            }
        });
    }

    @Override
    public final void onSessionListChange(final List<SessionEntry> sessionEntries) {
        if (PatchProxy.isSupport(new Object[]{sessionEntries}, this, patchRedirect, false,
                "06e5bfcb9509c1bfe2a1ee70b67c8e5b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{sessionEntries}, this, patchRedirect, false,
                    "06e5bfcb9509c1bfe2a1ee70b67c8e5b");
            return;
        }
        if (view == null) {
            return;
        }
        ThreadPoolScheduler.Holder.INSTANCE.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
                        "71f306cfa52be3be7488b70c89f8f55f", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                            "71f306cfa52be3be7488b70c89f8f55f");
                    return;
                }
                if (getViewForListChange(SessionListPresenter.this) == null) {
                    return;
                }

                // Each entry either updates the matching session in place through copyFrom or, if
                // none matches, is appended as a new SessionDetail. Two entries with the same id
                // in one batch do not create a duplicate: the second finds the session the first
                // appended and updates it.
                for (SessionEntry entry : sessionEntries) {
                    SessionId id = entry.getSessionId();
                    IMUILog.debug("SessionListPresenter::onSessionListChange:: chat = %d, key = %s",
                            id.chatId, id.getKey());

                    // 更新或新增
                    boolean exists = false;
                    for (SessionDetail session : sessions) {
                        if (isSameSession(SessionListPresenter.this, session.getSessionId(), id)) {
                            exists = true;
                            // 更新
                            session.copyFrom(entry);
                            break;
                        }
                    }
                    // 新增
                    if (!exists) {
                        SessionDetail detail = new SessionDetail(entry);
                        sessions.add(detail);
                    }
                }
                // 重新排序, 刷新UI
                sessions = SessionListPresenter.this.sortSessions(sessions);
                // Appended sessions land at the end, so the whole list is re-sorted before it is
                // pushed.
                pushSessions(SessionListPresenter.this);
            }
        });
    }

    /**
     * Common functions
     */

    public final List<SessionDetail> sortSessions(List<SessionDetail> sessions) {
        if (PatchProxy.isSupport(new Object[]{sessions}, this, patchRedirect, false,
                "8abd39c72eafa3b3e912d4fb29d63a2a", 6917529027641081856L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{sessions}, this, patchRedirect, false,
                    "8abd39c72eafa3b3e912d4fb29d63a2a");
        }
        // A null input becomes a new empty list; otherwise the given list is sorted in place and
        // returned, so callers keep the same list object.
        if (sessions == null) {
            sessions = new ArrayList<>();
        }
        Collections.sort(sessions, new Comparator() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final int compare(Object o1, Object o2) {
                SessionDetail s1 = (SessionDetail) o1;
                SessionDetail s2 = (SessionDetail) o2;
                if (PatchProxy.isSupport(new Object[]{s1, s2}, this, patchRedirect, false,
                        "1253e9c8d16b3e7379a287557d867c32", 6917529027641081856L)) {
                    return (Integer) PatchProxy.accessDispatch(new Object[]{s1, s2}, this,
                            patchRedirect, false, "1253e9c8d16b3e7379a287557d867c32");
                }
                // Muted sessions sort before unmuted ones. Within each group a larger
                // getSessionSts comes first, and equal values compare as 0, so the stable
                // Collections.sort keeps their existing order. Example: A muted with 5, B unmuted
                // with 9 and C unmuted with 3 sort as A, B, C.
                if (s1.muted && !s2.muted) {
                    return -1;
                } else if (!s1.muted && s2.muted){
                    return 1;
                }

                if (s1.getSessionSts() > s2.getSessionSts()) {
                    return -1;
                } else if (s1.getSessionSts() == s2.getSessionSts()) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
        return sessions;
    }
}
