package com.meituan.android.legwork.common.location;

/**
 * 经纬度换算：the errand API takes coordinates as degrees times a million, in whole numbers.
 */
public final class LocationUtils {

    private LocationUtils() {
    }

    public static int toIntCoordinate(double degrees) {
        return (int) Math.round(degrees * 1000000);
    }
}
