package com.sankuai.meituan.android.knb;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Web 容器的后台任务（如保存图片）
 */
public final class TaskDispatcher {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static final class Holder {
        public static final TaskDispatcher INSTANCE = new TaskDispatcher();
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
