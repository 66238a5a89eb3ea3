package com.sankuai.waimai.foundation.utils;

/**
 * String checks and cuts.
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(String s) {
        return StringUtils2.isEmpty(s);
    }

    /** The first maxLength characters of the text (all of it when shorter). */
    public static String truncate(String s, int maxLength) {
        return s == null || s.length() <= maxLength ? s : s.substring(0, Math.max(0, maxLength));
    }

    /** The text, or fallback where it is null or empty. */
    public static String orDefault(String s, String fallback) {
        return isEmpty(s) ? fallback : s;
    }
}
