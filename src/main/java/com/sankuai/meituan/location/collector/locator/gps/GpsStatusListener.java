package com.sankuai.meituan.location.collector.locator.gps;

import android.location.Location;

/**
 * Hears a GpsStatusNotifier: the GPS signal lost or got again, and each new GPS fix.
 */
public interface GpsStatusListener {
    void onGpsLost();

    void onGpsGot();

    void onNewGpsLocation(Location location);
}
