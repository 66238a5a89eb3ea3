package com.meituan.android.paybase.metrics;

import android.os.SystemClock;

import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.common.analyse.cat.CatReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * Times named tasks of the pay pages (a launch, the time until the cashier shows): a task starts,
 * logs its steps and, when it ends, reports its duration in ms; a cancelled task reports nothing.
 */
public final class PayMetrics {

    private static final PayMetrics INSTANCE = new PayMetrics();
    private final Map<String, Long> starts = new HashMap<>();

    private PayMetrics() {
    }

    public static PayMetrics getInstance() {
        return INSTANCE;
    }

    public static void start(String task, String step) {
        synchronized (INSTANCE) {
            INSTANCE.starts.put(task, SystemClock.elapsedRealtime());
        }
        Analytics.log("PayMetrics", task, "start " + step, "");
    }

    public static void step(String task, String step) {
        Long start;
        synchronized (INSTANCE) {
            start = INSTANCE.starts.get(task);
        }
        if (start != null) {
            Analytics.log("PayMetrics", task, step + " +" + (SystemClock.elapsedRealtime() - start) + "ms", "");
        }
    }

    public static void end(String task) {
        Long start;
        synchronized (INSTANCE) {
            start = INSTANCE.starts.remove(task);
        }
        if (start != null) {
            CatReporter.report(task, (int) (SystemClock.elapsedRealtime() - start));
        }
    }

    public void cancel(String task) {
        synchronized (this) {
            starts.remove(task);
        }
    }
}
