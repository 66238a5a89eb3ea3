// Stand-in for the maker's face liveness detection engine (a native library that can't be had):
// no engine runs on the device, so no frame ever shows a face; each detection answers -1 (no face
// found) and leaves the output frame empty.
package com.meituan.android.facedetection.algo;

public class FaceLivenessDet {

    /** No face is found: -1. */
    public static final int NO_FACE = -1;

    public int detectBlink(byte[] frame, int[] roi, byte[] output) {
        return NO_FACE;
    }

    public int detectOpenMouth(byte[] frame, int[] roi, byte[] output) {
        return NO_FACE;
    }

    public int detectUpHead(byte[] frame, int[] roi, byte[] output) {
        return NO_FACE;
    }

    public int detectSwivelHead(byte[] frame, int[] roi, byte[] output) {
        return NO_FACE;
    }
}
