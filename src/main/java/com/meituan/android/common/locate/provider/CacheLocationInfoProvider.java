package com.meituan.android.common.locate.provider;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.meituan.android.singleton.AppContextHolder;

/**
 * The device's last GPS fix, as the network locate request sends it.
 */
public final class CacheLocationInfoProvider {

    /** A cached fix (null when there is none) and when it was got (elapsed realtime, ms). */
    public static class CachelocationWrapper {
        public Location cacheLocation;
        public long time;

        public CachelocationWrapper(Location cacheLocation, long time) {
            this.cacheLocation = cacheLocation;
            this.time = time;
        }
    }

    private CacheLocationInfoProvider() {
    }

    /** Never null; its location is null when the GPS has no fix or may not be read. */
    public static CachelocationWrapper getGpsCachedLocationWrapper() {
        Location location = null;
        try {
            Context context = AppContextHolder.getContext();
            if (context != null) {
                location = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                        .getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
        } catch (Exception e) {
            location = null;
        }
        long time = location == null ? 0 : location.getElapsedRealtimeNanos() / 1000000;
        if (location != null && time == 0) {
            time = SystemClock.elapsedRealtime() - Math.max(0, System.currentTimeMillis() - location.getTime());
        }
        return new CachelocationWrapper(location, time);
    }
}
