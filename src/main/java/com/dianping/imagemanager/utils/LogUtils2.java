/*
 * Gates Android logging on the shared ImageCacheHelper.debugEnabled flag. log, warn, error and
 * errorWithThrowable write through android.util.Log at debug, warning and error level when the
 * flag is set. info, debug and verbose check the flag but write nothing. The flag is read on every
 * call, so changing it takes effect at once.
 */
package com.dianping.imagemanager.utils;

import android.util.Log;

import com.dianping.imagemanager.base.ImageCacheHelper;

public final class LogUtils2 {

    @SuppressWarnings("unused")
    private static String tag = "imagemanager";
    /**
     * @return true if debug logging is enabled
     */
    public static boolean isDebug() {
        return ImageCacheHelper.debugEnabled;
    }

    public static void log(String tag, String message) {
        if (ImageCacheHelper.debugEnabled) {
            Log.d(tag, message);
        }
    }

    public static void info(String tag, String message) {
        if (ImageCacheHelper.debugEnabled) {
            // nothing is logged at this level
        }
    }

    public static void debug(String tag, String message) {
        if (ImageCacheHelper.debugEnabled) {
            // nothing is logged at this level
        }
    }
    
    public static void verbose(String tag, String message) {
        if (ImageCacheHelper.debugEnabled) {
            // nothing is logged at this level
        }
    }

    /**
     * Passes the throwable to Log.w so its stack trace lands in the log. NetworkTypeHelper uses
     * this for failed system-service lookups.
     */
    public static void warn(String tag, String message, Throwable t) {
        if (ImageCacheHelper.debugEnabled) {
            Log.w(tag, message,t);
        }
    }
    
    public static void error(String tag, String message) {
        if (ImageCacheHelper.debugEnabled) {
            Log.e(tag, message);
        }
    }
    

    public static void errorWithThrowable(String tag, String message, Throwable t) {
        if (ImageCacheHelper.debugEnabled) {
            Log.e(tag, message, t);
        }
    }
}
