package com.meituan.android.common.locate.provider;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;

import com.meituan.android.common.locate.megrez.MegrezManager;
import com.meituan.android.common.locate.megrez.library.model.InertialLocation;

/**
 * Adds the heading to network fixes: the bearing of the last GPS fix while the GPS is on and it is
 * recent, and megrez's inertial position while its navigation runs.
 */
public class GearsHeadingAutoAppend {

    private static final long HEADING_VALID_TIME = 60000;

    private float heading;
    private long headingTime;
    private boolean hasHeading;

    public GearsHeadingAutoAppend(Context context) {
    }

    public synchronized void onReceiveGpsLocation(Location location) {
        if (location != null && location.hasBearing()) {
            heading = location.getBearing();
            headingTime = SystemClock.elapsedRealtime();
            hasHeading = true;
        }
    }

    public synchronized void onGpsLost() {
        hasHeading = false;
    }

    public synchronized void appendMegrezInfo(Location location) {
        Bundle extras = location.getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        if (hasHeading && SystemClock.elapsedRealtime() - headingTime <= HEADING_VALID_TIME) {
            extras.putFloat("heading", heading);
        }
        InertialLocation inertial = MegrezManager.getCurrentLocation();
        if (inertial != null && !inertial.isExceptionHappend()) {
            extras.putDouble("megrez_lat", inertial.getLatitude());
            extras.putDouble("megrez_lng", inertial.getLongtitude());
        }
        location.setExtras(extras);
    }
}
