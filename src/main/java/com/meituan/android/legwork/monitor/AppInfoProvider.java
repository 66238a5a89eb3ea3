/*
 * Supplies city, city ID, mtUserId, app version, current time and app type.
 */
package com.meituan.android.legwork.monitor;

public interface AppInfoProvider {
    String currentCity();

    String cityId();

    String mtUserId();

    String appVersion();

    long currentTime();

    int appType();
}
