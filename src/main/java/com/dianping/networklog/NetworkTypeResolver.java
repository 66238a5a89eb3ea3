/*
 * Classifies the current connection as a small integer code. It asks ConnectivityManager for the
 * active network and, for mobile links, asks TelephonyManager for the radio technology. Both
 * system services are fetched lazily and cached in fields; a failed lookup leaves the field null,
 * so the next call tries again. Every failure path ends in code 0 rather than an exception.
 */
package com.dianping.networklog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NetworkTypeResolver {
    public static ChangeQuickRedirect redirect;
    private ConnectivityManager connectivityManager;
    private Context context;
    private TelephonyManager telephonyManager;

    public NetworkTypeResolver(Context context2) {
        Object[] objArr = {context2};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "33cd250797de1f8ca672be07a99225c7", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "33cd250797de1f8ca672be07a99225c7");
            return;
        }
        this.context = context2;
    }

    private ConnectivityManager getConnectivityManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8e699b1f05c79c99ffb6eaa8a796fa48", 6917529027641081856L)) {
            return (ConnectivityManager) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8e699b1f05c79c99ffb6eaa8a796fa48");
        }
        // Cached after the first successful lookup; an exception from getSystemService is
        // swallowed and null is returned.
        if (this.connectivityManager == null) {
            try {
                this.connectivityManager = (ConnectivityManager) this.context.getSystemService("connectivity");
            } catch (Exception unused) {
            }
        }
        return this.connectivityManager;
    }

    private TelephonyManager getTelephonyManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c35950c3cd691703a770744b96ce90c2", 6917529027641081856L)) {
            return (TelephonyManager) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c35950c3cd691703a770744b96ce90c2");
        }
        // Same lazy caching and silent failure as getConnectivityManager().
        if (this.telephonyManager == null) {
            try {
                this.telephonyManager = (TelephonyManager) this.context.getSystemService("phone");
            } catch (Exception unused) {
            }
        }
        return this.telephonyManager;
    }

    // 0 = none or unknown, 1 = wifi, 2/3/4 = mobile network generation
    int getNetworkType3() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2b74d0129e5ede167063a1d37ddbd92d", 6917529027641081856L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2b74d0129e5ede167063a1d37ddbd92d")).intValue();
        }
        ConnectivityManager connectivity = getConnectivityManager();
        if (connectivity == null) {
            return 0;
        }
        try {
            NetworkInfo activeNetworkInfo = connectivity.getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return 0;
            }
            // NetworkInfo type 0 is ConnectivityManager.TYPE_MOBILE and type 1 is TYPE_WIFI; any
            // other transport type gives 0.
            switch (activeNetworkInfo.getType()) {
                case 0:
                    // A null TelephonyManager throws here, and the catch below turns that into 0.
                    switch (getTelephonyManager().getNetworkType()) {
                        // TelephonyManager codes 1, 2, 4, 7 and 11 (GPRS, EDGE, CDMA, 1xRTT, iDEN)
                        // count as 2G.
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                            return 2;
                        // Codes 3, 5, 6, 8, 9, 10, 12, 14 and 15 (UMTS, EVDO rev 0/A/B, HSDPA,
                        // HSUPA, HSPA, eHRPD, HSPA+) count as 3G.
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
                        // 13 is LTE. Any code not listed here, including 0 for unknown and
                        // anything above 15, gives 0.
                        case 13:
                            return 4;
                        default:
                            return 0;
                    }
                case 1:
                    return 1;
                default:
                    return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
