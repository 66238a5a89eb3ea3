package com.meituan.android.neohybrid.report;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Times tasks of the hybrid pages by their steps: a step's time is from when it starts until it
 * finishes; a task ends by reporting its duration from its first step.
 */
public final class MetricsTaskTracker {

    private static final Map<String, Long> TASK_STARTS = new HashMap<>();
    private static final Map<String, Long> STEP_STARTS = new HashMap<>();

    private MetricsTaskTracker() {
    }

    public static synchronized void startStep(String task, String step) {
        long now = SystemClock.elapsedRealtime();
        if (!TASK_STARTS.containsKey(task)) {
            TASK_STARTS.put(task, now);
        }
        STEP_STARTS.put(task + "/" + step.replace("_start", ""), now);
    }

    public static synchronized void finishStep(String task, String step) {
        Long start = STEP_STARTS.remove(task + "/" + step.replace("_finish", ""));
        if (start != null) {
            Log.d("MetricsTaskTracker", task + " " + step + " " + (SystemClock.elapsedRealtime() - start) + "ms");
        }
    }

    public static synchronized void endTask(String task) {
        Long start = TASK_STARTS.remove(task);
        if (start != null) {
            NeoCatReporter.report(task, (int) (SystemClock.elapsedRealtime() - start));
        }
    }
}
