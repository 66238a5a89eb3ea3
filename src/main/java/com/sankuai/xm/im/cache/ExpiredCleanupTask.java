package com.sankuai.xm.im.cache;

/**
 * Drops cached messages created at or before the cutoff, after their rows were deleted.
 */
public final class ExpiredCleanupTask implements Runnable {
    private final CacheExecutor executor;
    private final long time;

    public ExpiredCleanupTask(CacheExecutor executor, long time) {
        this.executor = executor;
        this.time = time;
    }

    @Override
    public final void run() {
        executor.cache.removeExpired(time);
    }
}
