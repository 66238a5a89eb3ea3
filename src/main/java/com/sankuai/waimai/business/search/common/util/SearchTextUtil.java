package com.sankuai.waimai.business.search.common.util;

import android.text.TextUtils;

/**
 * Text helpers of the search result cards.
 */
public final class SearchTextUtil {
    private SearchTextUtil() {
    }

    /** The first max characters and "..." when the text is longer; otherwise the text itself. */
    public static String ellipsize(String text, int max) {
        if (TextUtils.isEmpty(text) || max <= 0 || text.length() <= max) {
            return text;
        }
        return text.substring(0, max) + "...";
    }
}
