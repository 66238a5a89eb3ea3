package com.meituan.android.neohybrid.report;

import java.util.HashSet;
import java.util.Set;

/** The events already reported in this cashier session: each is reported once. */
public final class ReportRecorder {

    private static final Set<String> RECORDED = new HashSet<>();

    private ReportRecorder() {
    }

    public static synchronized void record(String bid) {
        RECORDED.add(bid);
    }

    public static synchronized boolean isReportable(String bid) {
        return !RECORDED.contains(bid);
    }

    /** A new cashier session starts. */
    public static synchronized void reset() {
        RECORDED.clear();
    }
}
