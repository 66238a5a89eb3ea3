package com.dianping.imagemanager.utils;

import android.util.Log;

/** The image manager's debug log, by the class that writes it. */
public final class DebugLog {

    private DebugLog() {
    }

    public static void log(Class<?> source, String tag, String message) {
        Log.d(tag, source.getSimpleName() + ": " + message);
    }

    public static void log(Class<?> source, String message) {
        log(source, "imagemanager", message);
    }

    public static void warn(Class<?> source, String message) {
        Log.w("imagemanager", source.getSimpleName() + ": " + message);
    }
}
