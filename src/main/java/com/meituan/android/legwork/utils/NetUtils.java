package com.meituan.android.legwork.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.android.legwork.LegworkApp;

/**
 * Whether the device has a network connection.
 */
public final class NetUtils {
    private NetUtils() {
    }

    public static boolean isConnected() {
        try {
            ConnectivityManager manager = (ConnectivityManager) LegworkApp.get().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isNetworkConnected() {
        return isConnected();
    }
}
