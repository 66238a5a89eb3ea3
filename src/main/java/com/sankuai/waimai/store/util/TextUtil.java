package com.sankuai.waimai.store.util;

/**
 * Text helpers of the store's views.
 */
public final class TextUtil {

    private TextUtil() {
    }

    /**
     * The text, or "" for none.
     */
    public static String safeText(String text) {
        return text == null ? "" : text;
    }
}
