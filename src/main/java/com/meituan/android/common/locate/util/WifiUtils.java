package com.meituan.android.common.locate.util;

import android.net.wifi.ScanResult;

/**
 * Wi-Fi helpers of the locate SDK.
 */
public final class WifiUtils {

    private static final String UNKNOWN_SSID = "<unknown ssid>";

    private WifiUtils() {
    }

    /** The network's name without the quotes the system may put round it; "" when hidden or unknown. */
    public static String getRightSsid(ScanResult scanResult) {
        String ssid = scanResult == null ? null : scanResult.SSID;
        if (ssid == null || UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
