/*
 * Classifies the current connection and returns 0 for none, 1 for WiFi, or 2, 3 or 4 for mobile
 * generations. The connectivity and telephony services are fetched from the stored Context on
 * first use and cached in fields. A failed lookup is logged through LogUtils2.warn and leaves the
 * field null, so the next call tries again. Any exception during classification yields 0.
 */
package com.dianping.imagemanager.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public final class NetworkTypeHelper {

    private TelephonyManager telephonyManager;
    private ConnectivityManager connectivityManager;
    /**
     * Kept only for the lazy service lookups below.
     */
    private Context context;

    public NetworkTypeHelper(Context context) {
        this.context = context;
    }

    /**
     * A lookup that threw leaves the field null, so later calls repeat the lookup rather than
     * caching the failure.
     */
    private ConnectivityManager getConnectivityManager() {
        if (connectivityManager == null) {
            try {
                connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
            } catch (Exception e) {
                LogUtils2.warn("network",
                        "cannot get connectivity manager, maybe the permission is missing in AndroidManifest.xml?",
                        e);
            }
        }
        return connectivityManager;
    }

    private TelephonyManager getTelephonyManager() {
        if (telephonyManager == null) {
            try {
                telephonyManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
            } catch (Exception e) {
                LogUtils2.warn("network",
                        "cannot get telephony manager, maybe the permission is missing in AndroidManifest.xml?",
                        e);
            }
        }
        return telephonyManager;
    }

    /**
     * Get detailed network conditions
     * 
     * @return int value 2 - 2g 3 - 3g 4 - 4g 1 - WiFi 0 - No Network
     */
    public final int getNetworkType2() {
        // A missing connectivity manager is reported as 0, the same value as having no network.
        ConnectivityManager conn = getConnectivityManager();
        if (conn == null) {
            return 0;
        }
        try {
            NetworkInfo active = conn.getActiveNetworkInfo();
            if (active == null) {
                return 0;
            } else {
                switch (active.getType()) {
                    case ConnectivityManager.TYPE_WIFI:
                        return 1;
                    case ConnectivityManager.TYPE_MOBILE:
                        // If the telephony manager could not be obtained, this call throws, the
                        // catch below absorbs it, and the method returns 0.
                        switch (getTelephonyManager().getNetworkType()) {
                            // Raw telephony type codes are grouped: 1, 2, 4, 7 and 11 give 2; 3,
                            // 5, 6, 8, 9, 10, 12, 14 and 15 give 3; 13 gives 4. Any other code,
                            // such as 0, falls to the default and gives 0.
                            case 1:
                            case 2:
                            case 4:
                            case 7:
                            case 11:
                                return 2;
                            case 3:
                            case 5:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                            case 12:
                            case 14:
                            case 15:
                                return 3;
                            case 13:
                                return 4;
                            default:
                                return 0;
                        }
                    // Connection types other than WiFi and mobile are reported as 0.
                    default:
                        return 0;
                }
            }
        } catch (Exception e) {
            // Prints directly instead of going through LogUtils2, so the output is not gated by
            // the debug flag.
            e.printStackTrace();
        }
        return 0;
    }
}
