package com.sankuai.shangou.stone.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Compares prices within a small tolerance and formats them without trailing zeros.
 */
public final class MathUtils {
    private static final double EPSILON = 1e-6;

    public static boolean isEqual(double a, double b) {
        return Math.abs(a - b) < EPSILON;
    }

    public static boolean notEqual(double a, double b) {
        return !isEqual(a, b);
    }

    public static boolean isGreater(double a, double b) {
        return a - b >= EPSILON;
    }

    public static boolean isGreaterThan(double a, double b) {
        return isGreater(a, b);
    }

    public static boolean greaterThan(double a, double b) {
        return isGreater(a, b);
    }

    public static boolean isGreaterOrEqual(double a, double b) {
        return !isLess(a, b);
    }

    public static boolean isLess(double a, double b) {
        return b - a >= EPSILON;
    }

    public static boolean isLessOrEqual(double a, double b) {
        return !isGreater(a, b);
    }

    public static boolean isNotGreater(double a, double b) {
        return !isGreater(a, b);
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Where value lies from start (0) to end (1); 0 when the two are the same.
     */
    public static float fraction(float value, float start, float end) {
        return end == start ? 0f : (value - start) / (end - start);
    }

    /**
     * At most two decimals, trailing zeros dropped: 12.50 gives "12.5", 3.0 gives "3".
     */
    public static String format(double value) {
        return format(value, 0, 2);
    }

    public static String format(double value, int minDecimals, int maxDecimals) {
        BigDecimal decimal = BigDecimal.valueOf(value).setScale(maxDecimals, RoundingMode.HALF_UP).stripTrailingZeros();
        if (decimal.scale() < minDecimals) {
            decimal = decimal.setScale(minDecimals, RoundingMode.HALF_UP);
        }
        return decimal.toPlainString();
    }

    public static String formatDecimal(double value, int minDecimals, int maxDecimals) {
        return format(value, minDecimals, maxDecimals);
    }

    public static String formatNumber(double value) {
        return format(value);
    }

    public static String formatPrice(double value) {
        return format(value);
    }

    /**
     * The whole part of an amount: 99.5 gives "99".
     */
    public static String formatIntegerPart(double value) {
        String text = format(value);
        int dot = text.indexOf('.');
        return dot < 0 ? text : text.substring(0, dot);
    }

    /**
     * The decimal part with its point: 99.5 gives ".5", 99 gives "".
     */
    public static String formatDecimalPart(double value) {
        String text = format(value);
        int dot = text.indexOf('.');
        return dot < 0 ? "" : text.substring(dot);
    }
}
