/*
 * Deletes messages whose cts is at or before now minus maxAge from all four message tables, then
 * passes that same cutoff to the cache executor, which queues an ExpiredCleanupTask on its task
 * executor. The second PatchProxy check is keyed to CacheExecutor rather than to this task. A
 * patch found there replaces only the cleanup step, and the table deletes have already run.
 */
package com.sankuai.xm.im.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.db.DBConnection;

public final class DeleteExpiredMessagesTask implements Runnable {
    public final DBMessageCache cache;
    public final long maxAge;

    public DeleteExpiredMessagesTask(final DBMessageCache cache, final long maxAge) {
        this.cache = cache;
        this.maxAge = maxAge;
    }

    @Override
    public final void run() {
        // Hotfix patch redirect
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "89b652201936aa6a25317c04302e4da3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "89b652201936aa6a25317c04302e4da3");
            return;
        }
        DBConnection conn = cache.dbHelper.getConnection();
        // With now = 10,000 and maxAge = 3,000 the cutoff is 7,000, so a row with cts 7,000 is
        // deleted and a row with cts 7,001 is kept.
        long time = System.currentTimeMillis() - maxAge;
        // The four deletes share one args array because they use the same cutoff and where clause.
        String[] whereArgs = new String[] {String.valueOf(time)};
        conn.delete("msg_info", "cts<=?", whereArgs);

        conn.delete("grp_msg_info", "cts<=?", whereArgs);

        conn.delete("pub_msg_info", "cts<=?", whereArgs);

        conn.delete("kf_msg_info", "cts<=?", whereArgs);

        // Clean up entries older than the cutoff, unless a hotfix patch takes over
        CacheExecutor executor = cache.dbHelper.cacheExecutor;
        Object[] cleanupArgs = {Long.valueOf(time)};
        ChangeQuickRedirect executorRedirect = CacheExecutor.changeQuickRedirect;
        if (PatchProxy.isSupport(cleanupArgs, executor, executorRedirect, false, "f409beca4c5bd42921a27698319a8a5b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(cleanupArgs, executor, executorRedirect, false, "f409beca4c5bd42921a27698319a8a5b");
            return;
        }
        // The cleanup is queued rather than run here, so it can finish after this task has
        // returned; null is passed as the second argument to execute.
        executor.taskExecutor.execute(new ExpiredCleanupTask(executor, time), null);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
