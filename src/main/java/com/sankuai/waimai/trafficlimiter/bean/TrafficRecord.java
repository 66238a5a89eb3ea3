/*
 * Per-group request counter for a fixed time window: increment counts requests in the current
 * window, and reset starts a new window while keeping the total the last one ended with.
 */
package com.sankuai.waimai.trafficlimiter.bean;

import java.util.concurrent.atomic.AtomicInteger;

public class TrafficRecord {

    /**
     * Index 1 counts the current window; index 0 holds the count the previous window ended with.
     */
    private AtomicInteger[] mCount;
    private long mStartTime;
    private int mGroupId;

    public TrafficRecord(int groupId) {
        mCount = new AtomicInteger[]{new AtomicInteger(0), new AtomicInteger(0)};
        mGroupId = groupId;
        mStartTime = System.currentTimeMillis();
    }

    public int increment() {
        return mCount[1].incrementAndGet();
    }

    public void reset() {
        mStartTime = System.currentTimeMillis();
        mCount[0].set(mCount[1].get());
        mCount[1].set(0);
    }

    public boolean isTimeout(long timeInterval) {
        // timeInterval is in seconds: with 60 the window times out once more than 60000 ms have
        // passed since construction or the last reset.
        return System.currentTimeMillis() - mStartTime > timeInterval * 1000;
    }

}
