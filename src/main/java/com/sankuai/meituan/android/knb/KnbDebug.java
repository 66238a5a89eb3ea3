package com.sankuai.meituan.android.knb;

/**
 * Web 容器是否为调试包
 */
public final class KnbDebug {
    private static boolean debug;

    private KnbDebug() {
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }
}
