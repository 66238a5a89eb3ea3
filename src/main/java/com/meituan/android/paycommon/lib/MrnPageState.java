package com.meituan.android.paycommon.lib;

/** Whether the React Native cashier page has shown its content. */
public final class MrnPageState {

    private static volatile boolean loaded;

    private MrnPageState() {
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static void setLoaded(boolean isLoaded) {
        loaded = isLoaded;
    }
}
