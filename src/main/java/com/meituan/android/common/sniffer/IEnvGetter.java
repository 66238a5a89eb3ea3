package com.meituan.android.common.sniffer;

/**
 * The app's user and city, added to each report.
 */
public interface IEnvGetter {

    String getUserId();

    String getCityId();
}
