package com.meituan.android.common.locate.megrez.library.model;

/**
 * A position worked out by the megrez inertial navigation, or the exception that stopped it.
 */
public final class InertialLocation {
    private final double latitude;
    private final double longtitude;
    private final int exceptionReason;

    public InertialLocation(double latitude, double longtitude, int exceptionReason) {
        this.latitude = latitude;
        this.longtitude = longtitude;
        this.exceptionReason = exceptionReason;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongtitude() {
        return longtitude;
    }

    public boolean isExceptionHappend() {
        return exceptionReason != 0;
    }

    /** 1: the sensors' time went backwards. */
    public int getExceptionReason() {
        return exceptionReason;
    }
}
