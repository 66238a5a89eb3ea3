package com.meituan.android.common.locate.util;

/**
 * Shared values of the locate SDK: the user the locations are reported for.
 */
public final class LocationUtils {

    private static volatile String userid = "0";

    private LocationUtils() {
    }

    public static void setUserid(String id) {
        userid = id == null ? "0" : id;
    }

    public static String getUserid() {
        return userid;
    }
}
