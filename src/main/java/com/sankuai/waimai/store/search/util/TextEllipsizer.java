package com.sankuai.waimai.store.search.util;

import android.text.TextUtils;

public final class TextEllipsizer {
    // The cut-off is fixed at four characters; max is not consulted.
    public static String ellipsize(String text, int max) {
        if (!TextUtils.isEmpty(text)) {
            if (text.length() > 4) {
                return text.substring(0, 4) + "...";
            }
        }
        return text;
    }

}
