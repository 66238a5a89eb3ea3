package com.meituan.android.common.locate;

import android.location.Location;

/**
 * A location the locator delivers, with its status: 0 when it is a fix, another code when there
 * was none (timeout, no permission, no provider).
 */
public class MtLocation extends Location {

    public static final int GPS_SUCCESS = 0;
    public static final int TIMEOUT = 7;
    public static final int NO_PROVIDER = 8;

    private final int statusCode;

    public MtLocation(Location location, int statusCode) {
        super(location);
        this.statusCode = statusCode;
    }

    public MtLocation(String provider, int statusCode) {
        super(provider);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
