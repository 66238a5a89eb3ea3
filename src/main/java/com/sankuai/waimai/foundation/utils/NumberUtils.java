package com.sankuai.waimai.foundation.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Prices and other decimals: comparison within a small tolerance, and text with no trailing zeros.
 */
public final class NumberUtils {

    private static final double EPSILON = 1e-6;

    private NumberUtils() {
    }

    private static double value(Double d) {
        return d == null ? 0 : d;
    }

    public static double toDouble(Double d) {
        return value(d);
    }

    public static boolean isEqual(double a, double b) {
        return Math.abs(a - b) < EPSILON;
    }

    public static boolean isEqual(Double a, Double b) {
        return isEqual(value(a), value(b));
    }

    public static boolean isSame(Double a, Double b) {
        return isEqual(a, b);
    }

    public static boolean isGreater(double a, double b) {
        return a - b > EPSILON;
    }

    public static boolean isGreater(Double a, Double b) {
        return isGreater(value(a), value(b));
    }

    public static boolean isGreaterThan(Double a, Double b) {
        return isGreater(a, b);
    }

    public static boolean isGreaterOrEqual(double a, double b) {
        return !isGreater(b, a);
    }

    public static boolean isLess(Double a, Double b) {
        return isGreater(b, a);
    }

    public static boolean isLessOrEqual(Double a, Double b) {
        return !isGreater(a, b);
    }

    /** The number with at most two decimals and no trailing zeros: 12.50 gives "12.5". */
    public static String format(double d) {
        return format(d, 0, 2);
    }

    /** The number with min to max decimals, trailing zeros past min dropped. */
    public static String format(double d, int minDecimals, int maxDecimals) {
        BigDecimal scaled = BigDecimal.valueOf(d).setScale(maxDecimals, RoundingMode.HALF_UP).stripTrailingZeros();
        if (scaled.scale() < minDecimals) {
            scaled = scaled.setScale(minDecimals, RoundingMode.UNNECESSARY);
        }
        return scaled.scale() < 0 ? scaled.setScale(0, RoundingMode.UNNECESSARY).toPlainString() : scaled.toPlainString();
    }

    public static String format(Double d, int minDecimals, int maxDecimals) {
        return format(value(d), minDecimals, maxDecimals);
    }

    public static String formatNumber(double d) {
        return format(d);
    }

    public static String formatNumber(Double d, int minDecimals, int maxDecimals) {
        return format(d, minDecimals, maxDecimals);
    }

    public static String formatPrice(double d) {
        return format(d);
    }

    public static String formatDecimal(double d) {
        return getDecimalPart(d);
    }

    /** The whole part of the number, as text. */
    public static String getIntegerPart(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).setScale(0, RoundingMode.DOWN).toPlainString();
    }

    public static String getIntegerPart(float f) {
        return getIntegerPart((double) f);
    }

    public static String formatInteger(double d) {
        return getIntegerPart(d);
    }

    /** The decimals of the number with their point (".5"), or "" when it is whole. */
    public static String getDecimalPart(double d) {
        String text = format(d);
        int dot = text.indexOf('.');
        return dot < 0 ? "" : text.substring(dot);
    }

    public static String getDecimalPart(float f) {
        return getDecimalPart((double) f);
    }

    public static String formatDecimalPart(double d) {
        return getDecimalPart(d);
    }
}
