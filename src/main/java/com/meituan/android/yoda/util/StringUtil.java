package com.meituan.android.yoda.util;

public final class StringUtil {

    private StringUtil() {
    }

    /** The number the text holds, or the default when it holds none. */
    public static int toInt(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            try {
                // the server may send ids as JSON numbers, which Gson reads as doubles ("3.0")
                double value = Double.parseDouble(text.trim());
                return value == (int) value ? (int) value : defaultValue;
            } catch (NumberFormatException e2) {
                return defaultValue;
            }
        }
    }
}
