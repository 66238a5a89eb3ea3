package com.sankuai.xm.im.cache;

import android.content.Context;

import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.base.db.DBConfig;
import com.sankuai.xm.base.db.DBConnection;
import com.sankuai.xm.base.db.Database;
import com.sankuai.xm.base.db.DatabaseCallback;
import com.sankuai.xm.base.db.DbManager;
import com.sankuai.xm.base.tinyorm.TinyOrm;
import com.sankuai.xm.im.cache.bean.DBReceipt;
import com.sankuai.xm.im.cache.bean.DBSession;
import com.sankuai.xm.im.utils.IMLog;
import com.sankuai.xm.monitor.MonitorReporter;
import com.sankuai.xm.threadpool.scheduler.ThreadPoolScheduler;

import java.util.HashMap;

/**
 * The logged-in user's chat database ("<uid>_im.db"): messages by category, conversations and
 * read counts, and the queue its work runs on. Tasks run one at a time, either in the caller's
 * thread (sync) or on the database queue.
 */
public final class DBProxy {
    private static final DBProxy instance = new DBProxy();
    private static final int QUEUE = 12;
    final Object dbLock = new Object();
    private volatile DBConnection connection;
    private volatile long uid;
    public final DBMessageCache messageCache;
    public final SessionCache sessionCache;
    public final ReceiptCache receiptDao;
    public final CacheExecutor cacheExecutor;

    private DBProxy() {
        messageCache = new DBMessageCache(this);
        sessionCache = new SessionCache(this);
        receiptDao = new ReceiptCache(this);
        cacheExecutor = new CacheExecutor(this, messageCache);
    }

    public static DBProxy getInstance() {
        return instance;
    }

    /**
     * Opens the user's database, creating its tables, and fails the messages the user left
     * sending.
     */
    public final void init(Context context, long uid) {
        synchronized (dbLock) {
            if (connection != null && this.uid == uid) {
                return;
            }
            DBConfig config = new DBConfig(1, new DatabaseCallback() {
                @Override
                public void onCreate(Database db) {
                    TinyOrm.getInstance().createTable(db, DBSession.class);
                    TinyOrm.getInstance().createTable(db, DBReceipt.class);
                }

                @Override
                public void onUpgrade(Database db, int oldVersion, int newVersion) {
                }

                @Override
                public void onDowngrade(Database db, int newVersion, int oldVersion) {
                }
            });
            if (connection != null) {
                connection.db.close();
            }
            connection = DbManager.getInstance().open(context, uid + "_im.db", config);
            this.uid = uid;
            messageCache.clearCache();
            sessionCache.clearCache();
            new InitTablesTask(messageCache).run();
            new UpdateMsgStatusTask(messageCache, uid).run();
        }
    }

    public final DBConnection getConnection() {
        return connection;
    }

    public final boolean isOpen() {
        return connection != null;
    }

    /**
     * Runs the task now in this thread when sync, else on the database queue. A failure goes to the
     * callback as 10019.
     */
    public final void execute(final Runnable task, boolean sync, final Callback<?> callback) {
        Runnable guarded = () -> {
            synchronized (dbLock) {
                try {
                    if (connection == null) {
                        throw new IllegalStateException("database is not open");
                    }
                    task.run();
                } catch (Exception e) {
                    IMLog.error(e, "DBProxy::execute");
                    reportError("DBProxy.execute", e.toString());
                    if (callback != null) {
                        callback.onFailure(10019, e.toString());
                    }
                }
            }
        };
        if (sync) {
            guarded.run();
        } else {
            ThreadPoolScheduler.Holder.INSTANCE.post(QUEUE, guarded);
        }
    }

    public final void execute(Runnable task, Callback<?> callback) {
        execute(task, false, callback);
    }

    public final void post(Runnable task, Callback<?> callback) {
        execute(task, false, callback);
    }

    public final void beginTransaction(DBConnection conn) {
        conn.beginTransaction();
    }

    public final void commit(DBConnection conn) {
        conn.setTransactionSuccessful();
    }

    public final void endTransaction(DBConnection conn) {
        conn.endTransaction();
    }

    public final void reportError(String where, String error) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("where", where);
        data.put("error", error);
        MonitorReporter.report("db_error", data);
    }

    /**
     * Deletes the user's messages and conversations (when the user changed corp).
     */
    public final void clearUserData(long userId, boolean clearSessions, Callback<?> callback) {
        execute(new ClearAllMessagesTask(messageCache), callback);
        if (clearSessions) {
            execute(() -> sessionCache.deleteAll(), callback);
        }
    }
}
