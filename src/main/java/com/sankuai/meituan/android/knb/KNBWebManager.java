package com.sankuai.meituan.android.knb;

import android.content.Context;

/**
 * The web container's set-up: it keeps the application context once given, and answers the
 * container's switches (offline bundles, ...).
 */
public final class KNBWebManager {

    private static volatile Context context;

    private KNBWebManager() {
    }

    public static boolean isInited() {
        return context != null;
    }

    public static void init(Context c) {
        if (c != null) {
            context = c.getApplicationContext();
        }
    }

    /**
     * The app ships no switch settings of the web container, so each switch has its default.
     */
    public static boolean isSwitchOn(String key, boolean defaultValue) {
        return defaultValue;
    }
}
