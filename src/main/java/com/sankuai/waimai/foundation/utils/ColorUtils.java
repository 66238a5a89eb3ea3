package com.sankuai.waimai.foundation.utils;

import android.graphics.Color;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Colours from server text.
 */
public final class ColorUtils {

    public static ChangeQuickRedirect patchRedirect;

    private ColorUtils() {
    }

    /** The colour of "#rrggbb" or "#aarrggbb" (the "#" may be left out), or the default. */
    public static int parseColor(String color, int defaultColor) {
        if (color == null || color.trim().isEmpty()) {
            return defaultColor;
        }
        String c = color.trim();
        try {
            return Color.parseColor(c.startsWith("#") ? c : "#" + c);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }
}
