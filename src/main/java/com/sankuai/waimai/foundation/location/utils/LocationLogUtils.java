package com.sankuai.waimai.foundation.location.utils;

import android.util.Log;

/**
 * 定位模块的日志
 */
public final class LocationLogUtils {
    private static final String TAG = "WmLocation";

    private LocationLogUtils() {
    }

    public static void log(String msg, Throwable e) {
        Log.w(TAG, msg, e);
    }

    public static void logError(String tag, Throwable e) {
        Log.e(TAG, tag, e);
    }

    public static void logException(Throwable e) {
        Log.e(TAG, "", e);
    }
}
