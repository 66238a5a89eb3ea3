/*
 * Captures one location fix as public fields. The Location constructor always copies time and
 * coordinates, and copies accuracy, altitude, bearing and speed only when the fix reports them. It
 * also records validity and the build moment.
 */
package com.sankuai.meituan.location.collector.provider;

import android.location.Location;
import android.os.SystemClock;

import com.sankuai.meituan.location.collector.LocationCollector;
import com.sankuai.meituan.location.collector.utils.NetworkUtils;

/**
 * 定位信息快照
 */
public final class LocationSnapshot {
    // 纬度
    public double latitude;
    // 经度
    public double longitude;

    /**
     * Neither constructor sets these satellite counts, so they stay 0 until a caller assigns them.
     */
    public int satellitesInView;
    public int satellitesUsed;

    // 海拔高度
    public double altitude;
    public double verticalAccuracy;

    // 定位时间
    public long time;
    public long elapsedRealtime;

    // 定位精度
    public float accuracy;
    public double speedAccuracy;
    public double bearingAccuracy;

    public float bearing; //方向
    public float speed; // 速度

    public int fixQuality;
    public boolean valid;

    /**
     * Leaves every field at its default of zero or false for the caller to fill.
     */
    public LocationSnapshot() {
        super();
    }

    public LocationSnapshot(Location loc) {
        super();

        // A field the fix lacks stays 0, so a value of 0 can also mean "not reported".
        if (loc.hasAccuracy()) {
            accuracy = loc.getAccuracy();
        }
        if (loc.hasAltitude()) {
            altitude = loc.getAltitude();
        }
        if (loc.hasBearing()) {
            bearing = loc.getBearing();
        }
        if (loc.hasSpeed()) {
            speed = loc.getSpeed();
        }
        time = loc.getTime();
        latitude = loc.getLatitude();
        longitude = loc.getLongitude();
        // The validity check is left entirely to NetworkUtils, using the collector's shared
        // context.
        valid = NetworkUtils.isValidLocation(LocationCollector.getMyContext(), loc);
        // Records when this snapshot was built, not when the fix happened; the fix's own time
        // comes from getTime above.
        elapsedRealtime = SystemClock.elapsedRealtime();
    }
}
