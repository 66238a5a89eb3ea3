package com.sankuai.waimai.mach.animator;

import android.text.TextUtils;

/**
 * Reads the lists and times of a transition's style values.
 */
public final class MapAdapter {

    private MapAdapter() {
    }

    /** The items of a list split at commas and spaces, e.g. "opacity, width" or "left top". */
    public static String[] split(String value) {
        String text = value == null ? "" : value.trim();
        return TextUtils.isEmpty(text) ? new String[0] : text.split("[,\\s]+");
    }

    /** A CSS time in milliseconds: "300ms", "0.3s" or a plain number of milliseconds; 0 when unreadable. */
    public static long parseTime(String value) {
        String text = value.trim();
        try {
            if (text.endsWith("ms")) {
                return Math.round(Double.parseDouble(text.substring(0, text.length() - 2)));
            }
            if (text.endsWith("s")) {
                return Math.round(Double.parseDouble(text.substring(0, text.length() - 1)) * 1000);
            }
            return Math.round(Double.parseDouble(text));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
