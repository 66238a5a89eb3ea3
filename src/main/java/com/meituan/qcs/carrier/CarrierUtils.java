package com.meituan.qcs.carrier;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.util.Pair;

/**
 * The carrier's context, app version, log and closing of database handles.
 */
public final class CarrierUtils {
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    private CarrierUtils() {
    }

    public static void initContext(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    public static Context getContext() {
        return context;
    }

    /** The app's version name and code, or ("", 0) when they can't be read. */
    public static Pair<String, Integer> getVersionInfo() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new Pair<>(info.versionName == null ? "" : info.versionName, info.versionCode);
        } catch (Exception e) {
            return new Pair<>("", 0);
        }
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void release(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    public static void release(SQLiteDatabase database) {
        if (database != null && database.isOpen()) {
            database.close();
        }
    }
}
