package com.meituan.android.yoda.util.audio;

/**
 * Told of the microphone's loudness while a voice is recorded.
 */
public interface AmplitudeCallback {
    void onCallback(double level);
}
