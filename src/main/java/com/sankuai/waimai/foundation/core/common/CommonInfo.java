package com.sankuai.waimai.foundation.core.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.foundation.utils.NetworkUtils;

/**
 * What the app is and runs on: its names and type (set by CommonInfoConfig), its package,
 * version and channel (read from the package), the device's model and screen. Keys and secrets the
 * build gives none of are empty.
 */
public final class CommonInfo {

    public static ChangeQuickRedirect quickRedirect;

    public static String appVersionKey = "";
    public static String appType = "";
    public static String clientType = "";
    public static String platformType = "";
    public static String sourceType = "";
    public static String os = "android";
    public static String appName = "";
    public static String appNameEn = "";

    private static final CommonInfo INSTANCE = new CommonInfo();

    public String macAddress = "";
    public String model = "";
    public String osVersion = "";
    public String packageName = "";
    public String deviceId = "";

    private CommonInfo() {
    }

    public static CommonInfo getInstance() {
        return INSTANCE;
    }

    private static Context context() {
        return AppContextHolder.context;
    }

    private static PackageInfo packageInfo() {
        try {
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public String getAppName() {
        return appName;
    }

    public String getIdentifier() {
        return context() == null ? packageName : context().getPackageName();
    }

    public String getAppVersion() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public int getAppVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public int getBuildNumber() {
        return getAppVersionCode();
    }

    /** The channel the app was published through: the manifest's "channel" meta-data, or "". */
    public String getChannel() {
        try {
            ApplicationInfo info = context().getPackageManager().getApplicationInfo(context().getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object channel = meta == null ? null : meta.get("channel");
            return channel == null ? "" : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }

    /** 0: WiFi, 1: 4G, 2: 3G, 3: 2G, -1: another or none. */
    public int getNetworkType() {
        switch (NetworkUtils.getNetworkType(context())) {
            case "WiFi":
                return 0;
            case "4G":
                return 1;
            case "3G":
                return 2;
            case "2G":
                return 3;
            default:
                return -1;
        }
    }

    public int getScreenWidth() {
        return context().getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return context().getResources().getDisplayMetrics().heightPixels;
    }

    public String getAppSecret() {
        return "";
    }

    public String getAppToken() {
        return "";
    }

    public String getSessionKey() {
        return "";
    }

    public String getSystemKey() {
        return "";
    }

    public String getSystemSecret() {
        return "";
    }

    public boolean hasPermission(Context context) {
        return context != null && context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
