package com.sankuai.waimai.kit.utils;

/**
 * The kit's background tasks' base.
 */
public final class CouponStatsReporter {

    private CouponStatsReporter() {
    }

    /** A task the kit runs off the main thread (TaskExecutor). */
    public abstract static class CouponActionListener implements Runnable {
    }
}
