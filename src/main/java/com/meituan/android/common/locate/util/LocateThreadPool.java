package com.meituan.android.common.locate.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The locate SDK's worker threads, for work that may run side by side (database, scans).
 */
public final class LocateThreadPool {

    private static final LocateThreadPool INSTANCE = new LocateThreadPool();

    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    public static LocateThreadPool getInstance() {
        return INSTANCE;
    }

    public Future<?> submit(Runnable runnable) {
        return executor.submit(runnable);
    }
}
