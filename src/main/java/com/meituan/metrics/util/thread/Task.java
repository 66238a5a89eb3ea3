package com.meituan.metrics.util.thread;

/**
 * Work for the metrics thread.
 */
public abstract class Task implements Runnable {

    public abstract void schedule();

    @Override
    public final void run() {
        schedule();
    }
}
