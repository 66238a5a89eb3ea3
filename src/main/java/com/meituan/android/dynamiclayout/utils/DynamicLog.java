/*
 * Debug logging helpers gated on a private static flag. While the flag is false, both methods do
 * nothing.
 */
package com.meituan.android.dynamiclayout.utils;

import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;

public final class DynamicLog {
    private static boolean debugEnabled;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Concatenates the values in order with no separators between them, writing "null" for each
     * null entry.
     */
    public static void logDebugValues(Object... values) {
        if(DynamicLog.debugEnabled) {
            StringBuilder stringBuilder = new StringBuilder();
            for(Object v : values) {
                if(v != null) {
                    stringBuilder.append(v);
                }else {
                    stringBuilder.append("null");
                }
            }
            // The message is built but not written anywhere.
            stringBuilder.toString();
        }

    }

    /**
     * Writes at debug level under the "dynamic_layout" tag. A null or empty message is skipped
     * even when debugging is on.
     */
    public static void logDebugWithThrowable(String s, Throwable throwable) {
        if(DynamicLog.debugEnabled && !TextUtils.isEmpty(s)) {
            Log.d("dynamic_layout", s, throwable);
        }

    }
}
