package com.sankuai.waimai.mach.utils;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;

/**
 * Reads the dimensions and colours of a template's style: a dimension is a number of dp, with or
 * without a "dp"/"px" unit ("px" is taken as it is), made into pixels of this screen.
 */
public final class DensityUtils2 {

    private DensityUtils2() {
    }

    /** The value in pixels; 0 for an empty or unreadable value. */
    public static float parseDimension(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        String text = value.trim();
        boolean pixels = text.endsWith("px");
        if (pixels || text.endsWith("dp")) {
            text = text.substring(0, text.length() - 2).trim();
        }
        try {
            float number = Float.parseFloat(text);
            return pixels ? number : number * Resources.getSystem().getDisplayMetrics().density;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** dp in pixels of this screen, rounded. */
    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** The colour of a "#rrggbb"/"#aarrggbb" or named value; opaque black when unreadable. */
    public static int parseColor(String value) {
        try {
            return Color.parseColor(value.trim());
        } catch (RuntimeException e) {
            return Color.BLACK;
        }
    }
}
