package com.sankuai.waimai.kit.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the kit's background tasks: on the given executor, or on the kit's own thread.
 */
public final class TaskExecutor {
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    private TaskExecutor() {
    }

    public static void execute(Runnable task, Executor executor) {
        (executor != null ? executor : BACKGROUND).execute(task);
    }
}
