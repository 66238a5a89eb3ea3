package com.meituan.android.common.locate.provider;

import android.content.Context;

import com.meituan.android.common.locate.util.LocationUtils;

/**
 * The device's Wi-Fi state, for the locate SDK.
 */
public final class WifiInfoProvider {

    private static volatile WifiInfoProvider sInstance;

    private final Context context;

    private WifiInfoProvider(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static WifiInfoProvider getSingleton(Context context) {
        if (sInstance == null) {
            synchronized (WifiInfoProvider.class) {
                if (sInstance == null) {
                    sInstance = new WifiInfoProvider(context);
                }
            }
        }
        return sInstance;
    }

    public boolean wifiConnected() {
        return LocationUtils.isWifiConnected(context);
    }
}
