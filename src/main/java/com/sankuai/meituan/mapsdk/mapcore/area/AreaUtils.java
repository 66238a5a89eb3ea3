package com.sankuai.meituan.mapsdk.mapcore.area;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * Which coordinate rule a point falls under, by rough boxes: 0 the mainland of China (GCJ-02
 * coordinates), 1 Hong Kong, Macau and Taiwan (GPS coordinates), 2 elsewhere.
 */
public final class AreaUtils {
    public static final int AREA_MAINLAND = 0;
    public static final int AREA_GPS = 1;
    public static final int AREA_ABROAD = 2;

    private static final double[][] GPS_AREAS = {
            {22.15, 113.83, 22.57, 114.45}, // Hong Kong
            {22.10, 113.52, 22.22, 113.60}, // Macau
            {21.80, 119.30, 25.40, 122.10}, // Taiwan
    };
    private static final double[] MAINLAND = {18.0, 73.5, 53.6, 135.1};

    private AreaUtils() {
    }

    public static int getAreaCode(LatLng latLng) {
        if (latLng == null) {
            return AREA_ABROAD;
        }
        for (double[] box : GPS_AREAS) {
            if (inside(box, latLng)) {
                return AREA_GPS;
            }
        }
        return inside(MAINLAND, latLng) ? AREA_MAINLAND : AREA_ABROAD;
    }

    private static boolean inside(double[] box, LatLng latLng) {
        return latLng.latitude >= box[0] && latLng.longitude >= box[1] && latLng.latitude <= box[2] && latLng.longitude <= box[3];
    }
}
