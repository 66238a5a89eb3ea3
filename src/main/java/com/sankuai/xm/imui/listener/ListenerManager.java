package com.sankuai.xm.imui.listener;

import com.sankuai.xm.im.session.entry.SessionEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The chat screens' conversation listeners, by the key each registers under.
 */
public final class ListenerManager {
    private static final ListenerManager instance = new ListenerManager();
    private final Map<String, SessionChangeListener> sessionListeners = new ConcurrentHashMap<>();

    public static ListenerManager getInstance() {
        return instance;
    }

    public final void addSessionListener(String key, SessionChangeListener listener) {
        sessionListeners.put(key, listener);
    }

    public final void removeSessionListener(String key) {
        sessionListeners.remove(key);
    }

    public final void notifySessionsChanged(List<SessionEntry> sessions) {
        for (SessionChangeListener listener : new ArrayList<>(sessionListeners.values())) {
            listener.onSessionListChange(sessions);
        }
    }

    public final void notifySessionsDeleted(List<SessionEntry> sessions) {
        for (SessionChangeListener listener : new ArrayList<>(sessionListeners.values())) {
            listener.onSessionDeleted(sessions);
        }
    }
}
