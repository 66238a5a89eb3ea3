package com.sankuai.waimai.platform.utils;

/**
 * A position that stands for the device's own (a test or debug setting): while one is set, the
 * location and address lookups use it instead of the located one.
 */
public final class LocationOverrideUtils {
    private static volatile double[] overrideLatLng;

    private LocationOverrideUtils() {
    }

    /** {latitude, longitude}, or null when the located position counts. */
    public static double[] getOverrideLatLng() {
        return overrideLatLng;
    }

    public static void setOverrideLatLng(double latitude, double longitude) {
        overrideLatLng = new double[]{latitude, longitude};
    }
}
