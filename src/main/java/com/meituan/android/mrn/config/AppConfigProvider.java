package com.meituan.android.mrn.config;

/**
 * What the app tells the React Native container about itself.
 */
public interface AppConfigProvider {

    String getAppName();

    int getAppId();

    String getAppKey();

    String getBizName();

    String getBizKey();

    String getTestBizName();

    String getChannel();

    String getDeviceId();

    String getVersionName();

    int getVersionCode();

    String getUserId();

    String getSdkVersion();

    String getUuid();

    String getNetworkType();

    String getWebUrlPrefix();

    boolean isRelease();
}
