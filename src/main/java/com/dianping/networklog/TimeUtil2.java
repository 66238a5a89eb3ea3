package com.dianping.networklog;

import android.content.Context;

import com.meituan.android.time.ServerClock;

import java.util.Calendar;

/**
 * Time and app version for the log files and their upload.
 */
public final class TimeUtil2 {

    private TimeUtil2() {
    }

    public static long currentTime() {
        return ServerClock.currentTimeMillis();
    }

    /** Midnight of the day of the given time, in the default time zone. */
    static long dayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
