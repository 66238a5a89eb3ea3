package com.meituan.android.common.locate.util;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.Calendar;

import okhttp3.Request;

/**
 * Shared values and helpers of the locate SDK: the user the locations are reported for, the app
 * channel the SDK runs for, the network state and point checks.
 */
public final class LocationUtils {

    /** The apps the locate SDK serves. */
    public enum CHANNEL {
        MEITUAN
    }

    private static volatile String userid = "0";
    private static volatile CHANNEL channel = CHANNEL.MEITUAN;

    public static void setChannel(CHANNEL c) {
        channel = c;
    }

    private LocationUtils() {
    }

    public static void setUserid(String id) {
        userid = id == null ? "0" : id;
    }

    public static String getUserid() {
        return userid;
    }

    /** Whether both times fall on the same calendar day. */
    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    private static NetworkInfo activeNetwork(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected() ? info : null;
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Connected over Wi-Fi, or over mobile data faster than 2G. */
    public static boolean isHighSpeedNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null) {
            return false;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            default:
                return true;
        }
    }

    public static boolean isMobileDataConnAndNoWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** Adds the user the request is made for. */
    public static void addUserInfoInRequestBuilder(Request.Builder builder) {
        builder.header("userid", getUserid());
    }

    /** A point with coordinates in range and not both zero. */
    public static boolean isValidLatLon(Location location) {
        if (location == null) {
            return false;
        }
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        return Math.abs(lat) <= 90 && Math.abs(lng) <= 180 && !(lat == 0 && lng == 0);
    }

    /** Distance in metres between two points. */
    public static double meterDistanceBetweenPoints(double lat1, double lng1, double lat2, double lng2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0];
    }
}
