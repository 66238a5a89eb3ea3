package com.meituan.android.common.kitefly;

/**
 * The share of logs lost before upload, reported with each batch; -1 while unknown.
 */
public final class LostRatioStatistics {

    public static volatile double LOSSRATIO = -1.0d;

    private LostRatioStatistics() {
    }

    /** Records how many of the logs written were sent. */
    public static void record(long written, long sent) {
        LOSSRATIO = written <= 0 ? -1.0d : 1.0d - (double) sent / written;
    }
}
