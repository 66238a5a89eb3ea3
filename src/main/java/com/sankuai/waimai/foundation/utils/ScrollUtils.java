package com.sankuai.waimai.foundation.utils;

/**
 * Arithmetic for scroll-driven animation: clamping, the fraction of a range passed, and values
 * between two ends.
 */
public final class ScrollUtils {

    private ScrollUtils() {
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /** How far value is from start toward end, from 0 to 1. */
    public static float fraction(int value, int start, int end) {
        return end == start ? (value >= end ? 1f : 0f) : clamp((float) (value - start) / (end - start), 0f, 1f);
    }

    public static float getFraction(int value, int start, int end) {
        return fraction(value, start, end);
    }

    public static float getProgress(int value, int start, int end) {
        return fraction(value, start, end);
    }

    public static float progress(int value, int start, int end) {
        return fraction(value, start, end);
    }

    public static float ratio(int value, int start, int end) {
        return fraction(value, start, end);
    }

    public static float lerp(float start, float end, float fraction) {
        return start + (end - start) * fraction;
    }

    public static int lerpInt(int start, int end, float fraction) {
        return Math.round(start + (end - start) * fraction);
    }

    public static int evaluate(int start, int end, float fraction) {
        return lerpInt(start, end, fraction);
    }

    public static int interpolate(int start, int end, float fraction) {
        return lerpInt(start, end, fraction);
    }

    public static int signum(int value) {
        return Integer.signum(value);
    }
}
