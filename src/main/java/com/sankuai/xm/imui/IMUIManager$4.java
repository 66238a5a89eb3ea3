package com.sankuai.xm.imui;

import com.sankuai.xm.threadpool.scheduler.ThreadScheduler;

/**
 * Checks the connection every sync interval and connects again when it is down.
 */
public final class IMUIManager$4 implements Runnable {
    private final IMUIManager manager;

    public IMUIManager$4(IMUIManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.checkConnection();
        if (manager.syncInterval > 0) {
            ThreadScheduler.Holder.INSTANCE.postDelayed(this, manager.syncInterval);
        }
    }
}
