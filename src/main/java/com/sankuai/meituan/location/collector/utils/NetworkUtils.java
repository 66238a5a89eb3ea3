package com.sankuai.meituan.location.collector.utils;

import android.content.Context;
import android.location.Location;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

/**
 * The collector's checks of the radio and of fixes, and its log lines.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** Whether no cell can be seen: airplane mode, or no ready SIM. */
    public static boolean isCellUnavailable(Context context) {
        if (context == null) {
            return true;
        }
        if (Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0) {
            return true;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager == null || telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY;
    }

    /** The cell's type: 1 GSM, 2 any other (read as CDMA), 9 none. */
    public static int getCellType(CellLocation location, Context context) {
        if (location == null || isCellUnavailable(context)) {
            return 9;
        }
        return location instanceof GsmCellLocation ? 1 : 2;
    }

    /** Whether the fix lies on the earth and is not the 0,0 of a failed fix. */
    public static boolean isValidLocation(Context context, Location location) {
        if (location == null) {
            return false;
        }
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        return Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180 && !(latitude == 0 && longitude == 0);
    }

    public static void log(String message) {
        LocationLog.log(message);
    }

    /** A line at the given level: "e" and "w" as warnings, others as debug lines. */
    public static void logWithLevel(String message, boolean upload, String level) {
        if ("e".equals(level) || "w".equals(level)) {
            android.util.Log.w("LocationCollector", message);
        } else {
            LocationLog.log(message);
        }
    }

    public static void logException(Throwable throwable) {
        LocationLog.logError(throwable);
    }

    /** One line of the parts put together, e.g. ("gsm@", 12, "&", 34) gives "gsm@12&34". */
    public static void logParts(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        LocationLog.log(sb.toString());
    }
}
