package com.meituan.android.common.locate.provider;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;

import com.meituan.android.common.locate.locator.GearsLocator;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.WifiUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The device's Wi-Fi state, for the locate SDK: its scans through the WifiManager, the connected
 * network, and how they go into a locate request ("wifi_towers", the connected one as "mmacssid").
 */
public final class WifiInfoProvider {

    /** Share of the access points two scans must have in common to stand for one place. */
    private static final double SAME_PLACE_RATIO = 0.5;

    private static volatile WifiInfoProvider sInstance;

    private final Context context;
    private final WifiManager wifiManager;
    private volatile long wifiAge;

    private WifiInfoProvider(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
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

    public boolean wifiEnabled() {
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    public boolean isRoaming() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isRoaming();
    }

    public void startScan() {
        if (wifiManager != null) {
            wifiManager.startScan();
        }
    }

    /** Elapsed realtime (ms) at which scan results were last read. */
    public long getWifiAge() {
        return wifiAge;
    }

    /** The last scan's access points. */
    public List<ScanResult> getWifiInfos() {
        List<ScanResult> results = wifiManager == null ? null : wifiManager.getScanResults();
        if (results != null && !results.isEmpty()) {
            wifiAge = SystemClock.elapsedRealtime();
        }
        return results;
    }

    /** The network the device is connected to over Wi-Fi, or null. */
    public WifiInfo getConnectedWifiInfo() {
        return wifiManager != null && wifiConnected() ? wifiManager.getConnectionInfo() : null;
    }

    /** The networks saved on the device, by name; null when there are none or they may not be read. */
    public JSONArray getAccessPoints() {
        try {
            List<WifiConfiguration> configured = wifiManager == null ? null : wifiManager.getConfiguredNetworks();
            if (configured == null || configured.isEmpty()) {
                return null;
            }
            JSONArray accessPoints = new JSONArray();
            for (WifiConfiguration configuration : configured) {
                accessPoints.put(configuration.SSID);
            }
            return accessPoints;
        } catch (SecurityException e) {
            return null;
        }
    }

    /** Puts the scanned and the connected access points; whether there was any. */
    public boolean addWifiInfoForLocate(JSONObject holder, List<ScanResult> scanResults, int[] validCount) throws JSONException {
        JSONArray towers = new JSONArray();
        if (scanResults != null) {
            for (ScanResult result : getSortedWifis(scanResults)) {
                if (result.BSSID == null) {
                    continue;
                }
                JSONObject tower = new JSONObject();
                tower.put("mac_address", result.BSSID);
                tower.put("ssid", WifiUtils.getRightSsid(result));
                tower.put("signal_strength", result.level);
                tower.put("frequency", result.frequency);
                towers.put(tower);
            }
        }
        if (towers.length() > 0) {
            holder.put("wifi_towers", towers);
        }
        WifiInfo connected = getConnectedWifiInfo();
        boolean hasConnected = connected != null && connected.getBSSID() != null;
        if (hasConnected) {
            holder.put("mmacssid", connected.getBSSID() + "|" + connected.getSSID().replace("\"", "") + "|" + connected.getRssi());
        }
        validCount[0] += towers.length() + (hasConnected ? 1 : 0);
        return towers.length() > 0 || hasConnected;
    }

    public static boolean hasWifiInfo(GearsLocator.RequestRecord record) {
        List<ScanResult> sorted = record.getSortedWifiScanResult();
        return (sorted != null && !sorted.isEmpty()) || record.getConnectedWifis() != null;
    }

    /** Strongest first. */
    public static List<ScanResult> getSortedWifis(List<ScanResult> scanResults) {
        List<ScanResult> sorted = new ArrayList<>(scanResults);
        Collections.sort(sorted, new Comparator<ScanResult>() {
            @Override
            public int compare(ScanResult a, ScanResult b) {
                return b.level - a.level;
            }
        });
        return sorted;
    }

    /** Whether the cached scan stands for another place than the current one: too few access points in common. */
    public static boolean wifiChanged(List<GearsLocator.GearsInfo.MyScanResult> cached, List<ScanResult> current) {
        if (cached == null || current == null || cached.isEmpty() || current.isEmpty()) {
            return true;
        }
        Set<String> cachedBssids = new HashSet<>();
        for (GearsLocator.GearsInfo.MyScanResult result : cached) {
            cachedBssids.add(result.BSSID);
        }
        int shared = 0;
        for (ScanResult result : current) {
            if (cachedBssids.contains(result.BSSID)) {
                shared++;
            }
        }
        return shared < SAME_PLACE_RATIO * Math.max(cachedBssids.size(), current.size());
    }
}
