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

    /**
     * A countdown's seconds left as mm:ss (h:mm:ss from an hour on), written into the builder that
     * the countdown reuses for every tick; 125 gives "02:05".
     */
    public static String format(StringBuilder builder, long seconds) {
        builder.setLength(0);
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long rest = seconds % 60;
        if (hours > 0) {
            builder.append(hours).append(':');
        }
        builder.append(minutes < 10 ? "0" : "").append(minutes).append(':').append(rest < 10 ? "0" : "").append(rest);
        return builder.toString();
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
