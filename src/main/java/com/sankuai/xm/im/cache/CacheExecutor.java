package com.sankuai.xm.im.cache;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Runs upkeep of the in-memory message cache on the database queue.
 */
public final class CacheExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DBProxy taskExecutor;
    final DBMessageCache cache;

    CacheExecutor(DBProxy taskExecutor, DBMessageCache cache) {
        this.taskExecutor = taskExecutor;
        this.cache = cache;
    }
}
