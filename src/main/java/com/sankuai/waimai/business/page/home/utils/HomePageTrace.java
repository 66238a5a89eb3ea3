package com.sankuai.waimai.business.page.home.utils;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The timeline of a cold start to the home page: each step with its time since the trace began,
 * written to the log when the launching activity is shown. A cancelled trace records nothing more.
 */
public final class HomePageTrace {
    private static final String TAG = "HomePageTrace";
    private static final List<String> STEPS = new ArrayList<>();
    private static long startTime = SystemClock.elapsedRealtime();
    private static boolean stopped;

    private HomePageTrace() {
    }

    public static synchronized void log(String step) {
        if (!stopped) {
            STEPS.add(step + "@" + (SystemClock.elapsedRealtime() - startTime));
        }
    }

    public static void onLaunchStep(String step) {
        log(step);
    }

    /** The launch ended with this activity on screen: the timeline is written out once. */
    public static synchronized void onLaunchStop(Activity activity) {
        if (stopped) {
            return;
        }
        log("stop:" + activity.getClass().getSimpleName());
        stopped = true;
        Log.i(TAG, STEPS.toString());
    }

    public static synchronized void cancel() {
        stopped = true;
        STEPS.clear();
    }
}
