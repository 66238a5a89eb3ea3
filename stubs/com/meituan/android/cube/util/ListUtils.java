// Stand-in for the maker's cube block framework (com.meituan.android.cube.util): list helpers.
package com.meituan.android.cube.util;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public final class ListUtils {
    public static ChangeQuickRedirect quickRedirect;

    private ListUtils() {
    }

    /**
     * The element at index, or null when there is none.
     */
    public static <T> T get(List<T> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
