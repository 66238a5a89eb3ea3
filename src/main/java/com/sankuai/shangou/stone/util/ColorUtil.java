package com.sankuai.shangou.stone.util;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * Parses colours the server sends as text such as "#FF4E44".
 */
public final class ColorUtil {

    /**
     * The colour, or null when the text is empty or no colour.
     */
    public static Integer parse(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The colour, or 0 (transparent) when the text is no colour.
     */
    public static int parseColor(String color) {
        return parseColor(color, 0);
    }

    public static int parseColor(String color, int defaultColor) {
        Integer value = parse(color);
        return value == null ? defaultColor : value;
    }

    public static int parseOrDefault(String color, int defaultColor) {
        return parseColor(color, defaultColor);
    }
}
