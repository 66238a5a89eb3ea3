package com.meituan.android.common.locate.util;

import android.os.Handler;

/**
 * Runs its runnable again and again at its interval on the SDK's FakeMainThread, until stopped.
 */
public class TimerJob {

    private final Handler handler = FakeMainThread.getInstance().getHandler();
    private long interval;
    private Runnable runnable;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (runnable != null) {
                runnable.run();
            }
            handler.postDelayed(this, interval);
        }
    };

    public TimerJob setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public TimerJob setRunnable(Runnable runnable) {
        this.runnable = runnable;
        return this;
    }

    /** First run one interval from now. */
    public void startAtNextInterval() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, interval);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }
}
