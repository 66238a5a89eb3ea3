package com.sankuai.meituan.android.knb;

import android.os.Handler;
import android.os.HandlerThread;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The web container's background work: tasks in a pool, file work one at a time, and a worker
 * thread's handler for work in order or later.
 */
public final class KnbExecutor {
    public static ChangeQuickRedirect patchRedirect;

    public final Handler handler;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final ExecutorService fileExecutor = Executors.newSingleThreadExecutor();

    public static final class Holder {
        public static final KnbExecutor INSTANCE = new KnbExecutor();
    }

    private KnbExecutor() {
        HandlerThread thread = new HandlerThread("knb-worker");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public void executeFileTask(Runnable task) {
        fileExecutor.execute(task);
    }
}
