/*
 * Contract the host app implements to feed the hybrid layer its device, user, location and
 * environment values, plus a report callback for error events; NeoHybrid keeps one instance and
 * hands it out through getHybridProvider.
 */
package com.meituan.android.neohybrid;

import android.location.Location;

public interface HybridProvider {

    String getAppId();

    Location getLocation();

    String getChannel();

    String getAppVersion();

    int getVersionCode();

    String getDeviceId();

    String getUserGroup();

    String getCityId();

    String getCityName();

    String getToken();

    /**
     * NeoHybrid.isInternalUser compares this with a fixed environment string.
     */
    String getEnvironment();

    String getPhoneNumber();

    /**
     * NeoHybrid.getServerUrl falls back to a fixed URL when this returns null or empty.
     */
    String getBaseUrl();

    String getOrderId();

    String getHost();

    String getCampaign();

    String getUuid();

    String getPlatform();

    String getOsVersion();

    String getAppName();

    String getUserId();

    String getUserToken();

    void report(long time, String url, int errorType, int networkType, int urlHash, int errorMessageHash, int otherData, int responseCode, String extra);
}
