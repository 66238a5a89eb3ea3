// Stand-in for the maker's chat SDK (not served): string helpers.
package com.sankuai.xm.base.util;

import android.text.TextUtils;

public final class StringUtils {
    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean equals(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
