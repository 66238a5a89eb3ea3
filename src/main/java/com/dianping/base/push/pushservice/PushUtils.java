package com.dianping.base.push.pushservice;

import android.content.Context;

/**
 * The push SDK's name and environment, as its reports send them.
 */
public final class PushUtils {

    /**
     * The value of the "sdk" header of the push SDK's reports.
     */
    public static final String SDK = "dppush";

    /**
     * True when the "dppush" preference "test_env" is set (a debug tool sets it): reports then go
     * to the test server.
     */
    public static boolean isTestEnv(Context context) {
        return context != null && context.getSharedPreferences("dppush", Context.MODE_PRIVATE).getBoolean("test_env", false);
    }
}
