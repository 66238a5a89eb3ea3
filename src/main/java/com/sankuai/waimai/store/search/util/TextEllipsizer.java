package com.sankuai.waimai.store.search.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;

public final class TextEllipsizer {
    public static ChangeQuickRedirect changeQuickRedirect;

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
