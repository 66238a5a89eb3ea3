package com.dianping.nvnetwork;

import android.content.Context;

import com.dianping.monitor.impl.a;

/**
 * What the tunnel tells the server about the app when it registers, and the monitor it reports to.
 */
public final class NetworkEnvironment {

    private NetworkEnvironment() {
    }

    public static a monitor() {
        return FeatureFlags.getMonitorService();
    }

    public static int appId() {
        return NVGlobal.appId();
    }

    public static String appVersion() {
        Context context = NVGlobal.context();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** No user is handed to the library, so the tunnel registers without one. */
    public static String userId() {
        return "";
    }
}
