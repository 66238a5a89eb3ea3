package com.meituan.qcs.carrier;

import android.support.annotation.Nullable;

import java.util.ArrayDeque;
import java.util.concurrent.TimeUnit;

/**
 * A queue of at most capacity items between threads. When it is full, the drop policy, if any,
 * makes room by dropping the oldest item; without one, the new item is dropped.
 */
public class BoundedQueue<T> {
    private final int capacity;
    @Nullable
    private final EventDropPolicy dropPolicy;
    private final ArrayDeque<T> items = new ArrayDeque<>();

    public BoundedQueue(int capacity, @Nullable EventDropPolicy dropPolicy) {
        this.capacity = capacity;
        this.dropPolicy = dropPolicy;
    }

    /**
     * @return whether the item was queued
     */
    public synchronized boolean offer(T item) {
        if (item == null) {
            return false;
        }
        if (items.size() >= capacity) {
            if (dropPolicy == null || !dropPolicy.dropOldest()) {
                return false;
            }
            items.pollFirst();
        }
        items.offerLast(item);
        notifyAll();
        return true;
    }

    /**
     * The oldest item, waiting at most the timeout for one; null when none came.
     */
    @Nullable
    public synchronized T poll(long timeout, TimeUnit unit) throws InterruptedException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (items.isEmpty()) {
            long left = end - System.nanoTime();
            if (left <= 0) {
                return null;
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return items.pollFirst();
    }

    public synchronized int size() {
        return items.size();
    }
}
