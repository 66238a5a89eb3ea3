package com.sankuai.waimai.foundation.utils;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * String checks.
 */
public final class StringUtils2 {

    public static ChangeQuickRedirect changeQuickRedirect;

    private StringUtils2() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** The parts joined with no separator; null parts are left out. */
    public static String join(String[] parts) {
        StringBuilder joined = new StringBuilder();
        if (parts != null) {
            for (String part : parts) {
                if (part != null) {
                    joined.append(part);
                }
            }
        }
        return joined.toString();
    }
}
