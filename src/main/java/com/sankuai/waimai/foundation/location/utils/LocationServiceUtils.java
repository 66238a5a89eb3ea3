package com.sankuai.waimai.foundation.location.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * Whether the device's location service is on: OPEN when the GPS or the network provider is
 * enabled, CLOSED when both are off, UNKNOWN when the service can't be asked.
 */
public final class LocationServiceUtils {

    public enum Status {
        OPEN, CLOSED, UNKNOWN
    }

    private LocationServiceUtils() {
    }

    public static Status getStatus(Context context) {
        if (context == null) {
            return Status.UNKNOWN;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return Status.UNKNOWN;
        }
        try {
            boolean on = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            return on ? Status.OPEN : Status.CLOSED;
        } catch (RuntimeException e) {
            return Status.UNKNOWN;
        }
    }
}
