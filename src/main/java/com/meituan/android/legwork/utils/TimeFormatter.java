package com.meituan.android.legwork.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times (milliseconds since the epoch) in the device's time zone.
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** Appends the time as HH:mm to the builder and returns its text. */
    public static String format(StringBuilder builder, long time) {
        return builder.append(format("HH:mm", time)).toString();
    }

    /** Today "HH:mm", this year "MM-dd HH:mm", else "yyyy-MM-dd HH:mm". */
    public static String formatTime(long time) {
        if (isToday(time)) {
            return format("HH:mm", time);
        }
        return format(isThisYear(time) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm", time);
    }

    public static boolean isToday(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isThisYear(long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        return Calendar.getInstance().get(Calendar.YEAR) == then.get(Calendar.YEAR);
    }
}
