package com.meituan.android.legwork;

import android.content.Context;

import com.meituan.android.singleton.AppContextHolder;

/**
 * The errand module's application context: the host app's, as the app sets it at start-up.
 */
public final class LegworkApp {
    public static boolean debugMode;
    private static Context context;

    private LegworkApp() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    public static Context get() {
        return context != null ? context : AppContextHolder.getContext();
    }

    public static Context getContext() {
        return get();
    }

    public static Context getAppContext() {
        return get();
    }

    public static Context getInstance() {
        return get();
    }
}
