package com.dianping.nvnetwork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dianping.monitor.impl.a;

/**
 * Switches of the network library and the services it reports to: whether it is on, the tunnel's
 * options, the network kind and the monitor that counts requests.
 */
public final class FeatureFlags {

    /** The network kind as the tunnel reports it: 1 wifi, 2 mobile, 10000 none. */
    public static final class NetworkInfo2 {
        public int getNetworkType() {
            return FeatureFlags.getNetworkType();
        }
    }

    private static final FeatureFlags INSTANCE = new FeatureFlags();
    private static final NetworkInfo2 NETWORK_INFO = new NetworkInfo2();
    private static volatile boolean enabled = true;
    private static volatile boolean nvNetworkEnabled;
    private static volatile a monitorService;

    public volatile boolean signB2keyEnabled;
    public volatile boolean tunnelErrorEnabled = true;

    private FeatureFlags() {
    }

    public static FeatureFlags instance() {
        return INSTANCE;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    /** Whether requests go through this library; off until the library is set up and turned on. */
    public static boolean isNvNetworkEnabled() {
        return nvNetworkEnabled && NVGlobal.isInitialized();
    }

    public static void setNvNetworkEnabled(boolean on) {
        nvNetworkEnabled = on;
    }

    public static Context getContext() {
        return NVGlobal.context();
    }

    public static a getMonitorService() {
        return monitorService;
    }

    public static void setMonitorService(a service) {
        monitorService = service;
    }

    public static NetworkInfo2 getNetworkInfo() {
        return NETWORK_INFO;
    }

    public static int getNetworkType() {
        Context context = NVGlobal.context();
        if (context == null) {
            return 10000;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 10000;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
