package com.sankuai.xm.im.cache;

import android.database.Cursor;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.base.callback.Callback2;
import com.sankuai.xm.base.db.DBConnection;
import com.sankuai.xm.base.tinyorm.ResultHolder;
import com.sankuai.xm.base.tinyorm.TinyOrm;
import com.sankuai.xm.im.cache.bean.DBMessage;
import com.sankuai.xm.im.cache.bean.GroupDBMessage;
import com.sankuai.xm.im.cache.bean.KFDBMessage;
import com.sankuai.xm.im.cache.bean.PersonalDBMessage;
import com.sankuai.xm.im.cache.bean.PubDBMessage;
import com.sankuai.xm.im.session.SessionId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stored messages, one table per category, with the recent messages of the most recently used
 * conversations kept in memory.
 */
public final class DBMessageCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int MAX_CACHED_SESSIONS = 10;
    public final DBProxy dbHelper;
    public final DBProxy executor;
    final Object lock = new Object();
    final HashMap<String, SessionCache> sessionMap = new HashMap<>();

    /**
     * The cached messages of one conversation by uuid, and when the conversation was last used.
     */
    public static final class SessionCache {
        public final SessionId sessionId;
        public final Map<String, DBMessage> messages = new LinkedHashMap<>();
        public long entryTime;

        SessionCache(SessionId sessionId) {
            this.sessionId = sessionId;
            this.entryTime = System.currentTimeMillis();
        }
    }

    DBMessageCache(DBProxy proxy) {
        this.dbHelper = proxy;
        this.executor = proxy;
    }

    static Class<? extends DBMessage> tableClass(int category) {
        switch (category) {
            case 2:
                return GroupDBMessage.class;
            case 3:
            case 4:
                return PubDBMessage.class;
            case 5:
                return KFDBMessage.class;
            default:
                return PersonalDBMessage.class;
        }
    }

    public static void initTable(DBMessageCache cache, DBConnection conn, String table, int category) {
        TinyOrm.getInstance().createTable(conn, tableClass(category));
    }

    public static String tableName(DBMessageCache cache, int category) {
        switch (category) {
            case 2:
                return "grp_msg_info";
            case 3:
            case 4:
                return "pub_msg_info";
            case 5:
                return "kf_msg_info";
            default:
                return "msg_info";
        }
    }

    private static String sessionWhere() {
        return "chatId=? AND peerUid=? AND peerAppId=? AND channel=?";
    }

    private static List<String> sessionArgs(SessionId sessionId) {
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(sessionId.chatId));
        args.add(String.valueOf(sessionId.peerUid));
        args.add(String.valueOf(sessionId.appId));
        args.add(String.valueOf(sessionId.channel));
        return args;
    }

    private List<DBMessage> query(int category, String where, List<String> args, String orderBy, String limit) {
        List<DBMessage> result = new ArrayList<>();
        Cursor cursor = dbHelper.getConnection().query(tableName(this, category), null, where, args.toArray(new String[0]), null, null, orderBy, limit);
        try {
            while (cursor != null && cursor.moveToNext()) {
                result.add(TinyOrm.getInstance().fromCursor(tableClass(category), cursor));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    final void clearCache() {
        synchronized (lock) {
            sessionMap.clear();
        }
    }

    /**
     * Keeps the message in its conversation's cache, dropping the least recently used
     * conversation when too many are cached. touch marks the conversation as just used.
     */
    final void cacheMessage(DBMessage message, boolean touch) {
        SessionId sessionId = SessionId.fromMessage(message);
        synchronized (lock) {
            SessionCache cache = sessionMap.get(sessionId.getKey());
            if (cache == null) {
                if (sessionMap.size() >= MAX_CACHED_SESSIONS) {
                    List<Map.Entry<String, SessionCache>> entries = new ArrayList<>(sessionMap.entrySet());
                    Collections.sort(entries, new EntryTimeComparator(this));
                    sessionMap.remove(entries.get(0).getKey());
                }
                cache = new SessionCache(sessionId);
                sessionMap.put(sessionId.getKey(), cache);
            }
            cache.messages.put(message.getMsgUuid(), message);
            if (touch) {
                cache.entryTime = System.currentTimeMillis();
            }
        }
    }

    final void addToSession(DBMessage message) {
        cacheMessage(message, false);
    }

    final void removeFromCache(DBMessage message) {
        synchronized (lock) {
            SessionCache cache = sessionMap.get(SessionId.fromMessage(message).getKey());
            if (cache != null) {
                cache.messages.remove(message.getMsgUuid());
            }
        }
    }

    /**
     * Drops cached messages created at or before time.
     */
    final void removeExpired(long time) {
        synchronized (lock) {
            for (SessionCache cache : sessionMap.values()) {
                List<String> expired = new ArrayList<>();
                for (Map.Entry<String, DBMessage> entry : cache.messages.entrySet()) {
                    if (entry.getValue().getCts() <= time) {
                        expired.add(entry.getKey());
                    }
                }
                for (String uuid : expired) {
                    cache.messages.remove(uuid);
                }
            }
        }
    }

    /**
     * Writes the messages in one transaction; false leaves the table as it was.
     */
    private boolean writeAll(List<?> messages) {
        DBConnection conn = dbHelper.getConnection();
        dbHelper.beginTransaction(conn);
        try {
            for (Object message : messages) {
                if (TinyOrm.getInstance().insertOrReplace(conn, message) == -1L) {
                    return false;
                }
            }
            dbHelper.commit(conn);
            return true;
        } finally {
            dbHelper.endTransaction(conn);
        }
    }

    final boolean canInsertBatch(List<?> messages) {
        return writeAll(messages);
    }

    final boolean canInsertList(List<?> messages) {
        return writeAll(messages);
    }

    /**
     * Deletes the row; false when there was none.
     */
    final boolean canRemove(DBMessage message) {
        return dbHelper.getConnection().delete(tableName(this, message.getCategory()), "msgUuid=?", new String[]{message.getMsgUuid()}) > 0;
    }

    final <T> void notifySuccess(Callback<T> callback, T result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    final void notifyError(Callback<?> callback, String message) {
        if (callback != null) {
            callback.onFailure(10019, message);
        }
    }

    /**
     * Reads the stored row of the message (by its category and uuid) into the holder.
     */
    final boolean queryMessage(DBMessage message, String[] selectionArgs, ResultHolder<DBMessage> holder) {
        List<String> args = new ArrayList<>();
        args.add(message.getMsgUuid());
        List<DBMessage> rows = query(message.getCategory(), "msgUuid=?", args, null, "1");
        if (rows.isEmpty()) {
            return false;
        }
        holder.value = rows.get(0);
        return true;
    }

    final DBMessage findOrLoadBySts(SessionId sessionId, long sts) {
        List<String> args = sessionArgs(sessionId);
        args.add(String.valueOf(sts));
        List<DBMessage> rows = query(sessionId.category, sessionWhere() + " AND sts=?", args, null, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Saves the message, replacing the stored row with its uuid.
     */
    public final boolean saveMessage(DBMessage message) {
        ResultHolder<Boolean> holder = new ResultHolder<>();
        List<DBMessage> list = new ArrayList<>();
        list.add(message);
        executor.execute(new BatchInsertTask(this, list, message.getCategory(), holder), true, null);
        return Boolean.TRUE.equals(holder.value);
    }

    /**
     * Saves the messages in one transaction.
     */
    public final boolean saveMessages(List<DBMessage> messages) {
        ResultHolder<Boolean> holder = new ResultHolder<>();
        executor.execute(new InsertListTask(this, messages, holder), true, null);
        return Boolean.TRUE.equals(holder.value);
    }

    /**
     * Saves the message and answers the stored row, or null.
     */
    public final DBMessage update(DBMessage message) {
        if (!saveMessage(message)) {
            return null;
        }
        ResultHolder<DBMessage> holder = new ResultHolder<>();
        executor.execute(new QueryMessageTask(this, new String[0], message, holder), true, null);
        return holder.value;
    }

    public final DBMessage queryMessage(int category, String msgUuid, boolean cache) {
        if (cache) {
            synchronized (lock) {
                for (SessionCache sessionCache : sessionMap.values()) {
                    DBMessage message = sessionCache.messages.get(msgUuid);
                    if (message != null && message.getCategory() == category) {
                        return message;
                    }
                }
            }
        }
        DBMessage key = new DBMessage();
        key.setCategory(category);
        key.setMsgUuid(msgUuid);
        ResultHolder<DBMessage> holder = new ResultHolder<>();
        executor.execute(new QueryMessageTask(this, new String[0], key, holder), true, null);
        return holder.value;
    }

    public final boolean hasMessage(int category, SessionId sessionId, String msgUuid) {
        return queryMessage(category, msgUuid, true) != null;
    }

    /**
     * Up to limit messages of the conversation sent before sts, oldest first.
     */
    public final List<DBMessage> queryMessages(final SessionId sessionId, final long sts, final int limit) {
        final ResultHolder<List<DBMessage>> holder = new ResultHolder<>();
        executor.execute(() -> {
            List<String> args = sessionArgs(sessionId);
            args.add(String.valueOf(sts));
            List<DBMessage> rows = query(sessionId.category, sessionWhere() + " AND sts<?", args, "sts DESC", limit > 0 ? String.valueOf(limit) : null);
            Collections.reverse(rows);
            holder.value = rows;
        }, true, null);
        return holder.value;
    }

    public final DBMessage getLatestMessage(SessionId sessionId) {
        List<DBMessage> rows = queryMessages(sessionId, Long.MAX_VALUE, 1);
        return rows == null || rows.isEmpty() ? null : rows.get(0);
    }

    public final DBMessage findMessageBySts(SessionId sessionId, long sts) {
        ResultHolder<DBMessage> holder = new ResultHolder<>();
        executor.execute(new FindMessageByStsTask(this, sessionId, sts, holder), true, null);
        return holder.value;
    }

    /**
     * The next version among the conversation's messages of the same time.
     */
    public final long getMsgVersion(SessionId sessionId, long cts) {
        long version = 0;
        synchronized (lock) {
            SessionCache cache = sessionMap.get(sessionId.getKey());
            if (cache != null) {
                for (DBMessage message : cache.messages.values()) {
                    if (message.getCts() == cts) {
                        version = Math.max(version, message.getMsgVersion());
                    }
                }
            }
        }
        return version + 1;
    }

    public final void deleteMessage(DBMessage message, Callback2<DBMessage> callback) {
        executor.execute(new DeleteMessageTask(this, message, callback), callback);
    }

    public final DBMessage removeMessage(DBMessage message) {
        ResultHolder<DBMessage> holder = new ResultHolder<>();
        executor.execute(new RemoveMessageTask(this, message, holder), true, null);
        return holder.value;
    }
}
