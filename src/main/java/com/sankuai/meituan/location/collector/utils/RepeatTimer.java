package com.sankuai.meituan.location.collector.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs task at once and then every interval ms on the main thread, repeatCount times in all when
 * a count is set, else until stop().
 */
public class RepeatTimer {
    public Runnable task;
    private long interval;
    private long repeatCount;
    private long runs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            runs++;
            boolean more = repeatCount <= 0 || runs < repeatCount;
            if (more) {
                handler.postDelayed(this, interval);
            }
            if (task != null) {
                task.run();
            }
        }
    };

    public RepeatTimer setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public RepeatTimer setRepeatCount(long repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public void start() {
        stop();
        runs = 0;
        handler.post(tick);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    public void restart() {
        start();
    }
}
