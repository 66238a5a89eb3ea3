package com.meituan.android.common.locate.provider;

/**
 * The GPS's satellites at one refresh: how many are used in the fix.
 */
public class GpsInfo {

    public int available;

    public GpsInfo(int available) {
        this.available = available;
    }
}
