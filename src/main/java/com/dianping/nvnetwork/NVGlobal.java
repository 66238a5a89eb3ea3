package com.dianping.nvnetwork;

import android.content.Context;

/**
 * Global settings of the network library: whether it was set up, and the app id it reports under.
 */
public final class NVGlobal {

    private static volatile Context context;
    private static volatile int appId = -1;

    private NVGlobal() {
    }

    public static void init(Context c, int id) {
        context = c.getApplicationContext() == null ? c : c.getApplicationContext();
        appId = id;
    }

    /** Whether the library was set up. */
    public static boolean isInitialized() {
        return context != null;
    }

    public static int appId() {
        return appId;
    }

    public static Context context() {
        return context;
    }
}
