package com.sankuai.waimai.addrsdk.utils;

import java.math.BigDecimal;
import java.util.Locale;

public final class CoordinateUtils {

    /**
     * Rounds half up to the given number of decimals, e.g. round(39.9153256, 6) is 39.915326.
     */
    public static double round(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Micro-degree values come out whole: 39915000.0000001 becomes 39915000.
     */
    public static double roundCoordinate(double value, int scale) {
        return Math.round(round(value, scale));
    }

    /**
     * Fixed decimals for display: formatDecimal(1.234, 1) is "1.2".
     */
    public static String formatDecimal(double value, int scale) {
        return String.format(Locale.US, "%." + scale + "f", round(value, scale));
    }
}
