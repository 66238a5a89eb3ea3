package com.meituan.android.mrn.config;

/**
 * What the React Native container reports about the app to its pages. The defaults come from the
 * app's AppConfigProvider where it has the value.
 */
public abstract class AvailabilityEvent {

    public abstract String getAppName();

    public abstract int getAppId();

    public String getPerfAppName() {
        return getAppName();
    }

    public String getPerfAppToken() {
        return "";
    }

    public String getPerfDebugAppName() {
        return getAppName();
    }

    public String getPerfDebugAppToken() {
        return "";
    }

    public abstract String getChannel();

    public abstract String getDeviceId();

    public abstract String getVersionName();

    public abstract int getVersionCode();

    public String getBuildNumber() {
        return String.valueOf(getVersionCode());
    }

    public abstract String getMRNVersion();

    public abstract String getUUID();

    public abstract String getNetworkStatus();

    public abstract String getKnbWebUrl();

    public boolean isInternalApp() {
        return false;
    }

    /** The signed-in user's token for the bundle update check; none by default. */
    public String getUserToken() {
        return "";
    }

    /** One in this many bundle downloads is reported. */
    public int getMonitorSampleRate() {
        return 10;
    }

    /** The device's union id; none by default. */
    public String getUnionId() {
        return "";
    }

    public String getNetworkType() {
        return getNetworkStatus();
    }
}
