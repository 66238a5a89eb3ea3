package com.meituan.android.common.locate.locator;

import android.location.Location;

import com.meituan.android.common.locate.provider.GpsInfo;

/**
 * Hears the state of the GPS: turned on or off, each new fix, and each refresh of its satellites.
 */
public interface IGpsStateListener {

    void onGpsEnable();

    void onGpsDisable();

    void onGpsResultGot(Location location);

    void onGpsInfoRefresh(GpsInfo gpsInfo);
}
