package com.meituan.android.common.locate.util;

/**
 * Shared values of the locate SDK: the user the locations are reported for, and the app channel
 * the SDK runs for.
 */
public final class LocationUtils {

    /** The apps the locate SDK serves. */
    public enum CHANNEL {
        MEITUAN
    }

    private static volatile String userid = "0";
    private static volatile CHANNEL channel = CHANNEL.MEITUAN;

    public static void setChannel(CHANNEL c) {
        channel = c;
    }

    private LocationUtils() {
    }

    public static void setUserid(String id) {
        userid = id == null ? "0" : id;
    }

    public static String getUserid() {
        return userid;
    }
}
