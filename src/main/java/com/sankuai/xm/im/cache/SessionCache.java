package com.sankuai.xm.im.cache;

import android.database.Cursor;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.base.db.DBConnection;
import com.sankuai.xm.base.tinyorm.ResultHolder;
import com.sankuai.xm.base.tinyorm.TinyOrm;
import com.sankuai.xm.im.cache.bean.DBSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * The stored conversations, kept in memory once loaded.
 */
public final class SessionCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DBProxy executor;
    private final HashMap<String, DBSession> sessions = new HashMap<>();
    private boolean loaded;

    SessionCache(DBProxy executor) {
        this.executor = executor;
    }

    final void clearCache() {
        synchronized (executor.dbLock) {
            sessions.clear();
            loaded = false;
        }
    }

    /**
     * Loads every stored conversation once; the caller holds the lock.
     */
    private void ensureLoaded() {
        if (loaded) {
            return;
        }
        final ResultHolder<List<DBSession>> holder = new ResultHolder<>();
        executor.execute(() -> {
            List<DBSession> rows = new ArrayList<>();
            Cursor cursor = executor.getConnection().query("session", null, null, null, null, null, null);
            try {
                while (cursor != null && cursor.moveToNext()) {
                    rows.add(TinyOrm.getInstance().fromCursor(DBSession.class, cursor));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            holder.value = rows;
        }, true, null);
        if (holder.value != null) {
            for (DBSession session : holder.value) {
                sessions.put(session.getKey(), session);
            }
            loaded = true;
        }
    }

    public final DBSession getSession(String key) {
        synchronized (executor.dbLock) {
            ensureLoaded();
            return sessions.get(key);
        }
    }

    public final List<DBSession> getSessions(Set<String> keys) {
        synchronized (executor.dbLock) {
            ensureLoaded();
            List<DBSession> result = new ArrayList<>();
            for (String key : keys) {
                DBSession session = sessions.get(key);
                if (session != null) {
                    result.add(session);
                }
            }
            return result;
        }
    }

    public final List<DBSession> getAllSessions(DBConnection connection) {
        synchronized (executor.dbLock) {
            ensureLoaded();
            return new ArrayList<>(sessions.values());
        }
    }

    /**
     * The conversation with the newest message.
     */
    public final DBSession getLatestSession() {
        synchronized (executor.dbLock) {
            ensureLoaded();
            DBSession latest = null;
            for (DBSession session : sessions.values()) {
                if (latest == null || session.getSts() > latest.getSts()) {
                    latest = session;
                }
            }
            return latest;
        }
    }

    /**
     * Stores the conversation; runs on the database queue.
     */
    final boolean putSession(DBSession session) {
        synchronized (executor.dbLock) {
            if (TinyOrm.getInstance().insertOrReplace(executor.getConnection(), session) == -1L) {
                return false;
            }
            sessions.put(session.getKey(), session);
            return true;
        }
    }

    public final void deleteSession(final String key) {
        synchronized (executor.dbLock) {
            sessions.remove(key);
            executor.execute(() -> executor.getConnection().delete("session", "key=?", new String[]{key}), true, null);
        }
    }

    final void deleteAll() {
        synchronized (executor.dbLock) {
            sessions.clear();
            executor.getConnection().delete("session", null, null);
        }
    }
}
