/*
 * Null-safe emptiness check for lists; when PatchProxy reports support for this method through the
 * static redirect hook, the dispatched result is returned instead of the plain test.
 */
package com.sankuai.waimai.modular.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class ListUtils {
    public static ChangeQuickRedirect redirect;

    /**
     * 判断list是否为空
     *
     * @param list 要判断的数据，支持泛型
     * @return true:null 或者 size==0; false:size>0
     */
    public static <T> boolean isEmpty(List<T> list) {
        if (PatchProxy.isSupport(new Object[]{list}, null, redirect, true, "7d64664498c41fcecc1fd7fef0ed9ef0",
                4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{list}, null, redirect, true,
                    "7d64664498c41fcecc1fd7fef0ed9ef0");
        }
        // Null counts as empty, and the null test has to come first so isEmpty() is never called
        // on a null list.
        return list == null || list.isEmpty();
    }
}
