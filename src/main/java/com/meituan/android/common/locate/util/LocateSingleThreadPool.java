package com.meituan.android.common.locate.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * One worker thread of the locate SDK, for work that must run in order (writing the log files).
 */
public final class LocateSingleThreadPool {

    private static final LocateSingleThreadPool INSTANCE = new LocateSingleThreadPool();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static LocateSingleThreadPool getInstance() {
        return INSTANCE;
    }

    public Future<?> submit(Runnable runnable) {
        return executor.submit(runnable);
    }
}
