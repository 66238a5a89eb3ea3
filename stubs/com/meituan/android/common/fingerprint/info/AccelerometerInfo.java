// Stand-in for the maker's device fingerprint library (com.meituan.android.common.fingerprint), written from its callers: called members only.
// AccelerometerInfo: one accelerometer reading.
package com.meituan.android.common.fingerprint.info;

public class AccelerometerInfo {
    private final float x;
    private final float y;
    private final float z;

    public AccelerometerInfo(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }
}
