package com.sankuai.waimai.foundation.location.model;

/**
 * A point on the earth in degrees.
 */
public class LatLng2 {
    public final double latitude;
    public final double longitude;

    public LatLng2(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
