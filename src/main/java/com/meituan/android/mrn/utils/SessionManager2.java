package com.meituan.android.mrn.utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the open React Native page sessions. Listeners hear when the first page opens (foreground)
 * and when the last one closes (background).
 */
public final class SessionManager2 {

    /** One open page; as a listener, it hears the pages come to the foreground or go away. */
    public static class PageSession {

        public void onForeground() {
        }

        public void onBackground() {
        }
    }

    private static final SessionManager2 INSTANCE = new SessionManager2();

    private final List<PageSession> sessions = new CopyOnWriteArrayList<>();
    private final List<PageSession> listeners = new CopyOnWriteArrayList<>();

    public static SessionManager2 getInstance() {
        return INSTANCE;
    }

    public void addListener(PageSession listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public PageSession addPageSession() {
        PageSession session = new PageSession();
        sessions.add(session);
        if (sessions.size() == 1) {
            for (PageSession listener : listeners) {
                listener.onForeground();
            }
        }
        return session;
    }

    public void removePageSession(PageSession session) {
        if (session != null && sessions.remove(session) && sessions.isEmpty()) {
            for (PageSession listener : listeners) {
                listener.onBackground();
            }
        }
    }
}
