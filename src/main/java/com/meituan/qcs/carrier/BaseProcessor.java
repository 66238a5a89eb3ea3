package com.meituan.qcs.carrier;

import android.support.annotation.Nullable;

import java.util.concurrent.TimeUnit;

/**
 * A named thread that takes the items of its input queue one by one and processes them. When no
 * item comes for a second it processes null, so that a subclass can flush what it holds.
 */
public abstract class BaseProcessor {
    private static final long IDLE_SECONDS = 1;
    private final String name;
    private final BoundedQueue<?> input;
    private Thread thread;

    protected BaseProcessor(String name, BoundedQueue<?> input) {
        this.name = name;
        this.input = input;
    }

    public abstract void process(@Nullable Object job);

    public synchronized void start() {
        if (thread != null) {
            return;
        }
        thread = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    process(input.poll(IDLE_SECONDS, TimeUnit.SECONDS));
                } catch (InterruptedException e) {
                    return;
                } catch (Throwable t) {
                    CarrierUtils.logError(name, String.valueOf(t.getLocalizedMessage()));
                }
            }
        }, name);
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void stop() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }
}
