// Stand-in for the maker's statistics SDK: names the page an event belongs to.
package com.meituan.android.common.statistics.utils;

public final class AppUtil {

    private AppUtil() {
    }

    /** The key of a page object (activity, fragment, view): its class and identity. */
    public static String generatePageInfoKey(Object page) {
        if (page == null) {
            return "";
        }
        return page.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(page));
    }
}
