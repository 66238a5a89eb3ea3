// Stand-in for the maker's chat SDK (not served): string helpers of the config module.
package com.sankuai.xm.base.util;

public final class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
