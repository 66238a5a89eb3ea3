package com.sankuai.waimai.foundation.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The state of the network connection.
 */
public final class NetworkUtils {

    public static final int TYPE_NONE = -1;

    private NetworkUtils() {
    }

    private static NetworkInfo active(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The ConnectivityManager type of the connection, or TYPE_NONE. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected() ? info.getType() : TYPE_NONE;
    }

    /** "wifi", "mobile", or "none". */
    public static String getNetworkTypeName(Context context) {
        int type = getNetworkType(context);
        return type == TYPE_NONE ? "none" : type == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static boolean hasTelephony(Context context) {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }
}
