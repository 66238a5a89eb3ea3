package com.dianping.nvnetwork;

import android.content.Context;

/**
 * Global settings of the network library: whether it was set up, and the app id it reports under.
 */
public final class d {

    private static volatile Context context;
    private static volatile int appId = -1;

    private d() {
    }

    public static void init(Context c, int id) {
        context = c.getApplicationContext() == null ? c : c.getApplicationContext();
        appId = id;
    }

    /** Whether the library was set up. */
    public static boolean s() {
        return context != null;
    }

    public static int a() {
        return appId;
    }

    public static Context context() {
        return context;
    }
}
