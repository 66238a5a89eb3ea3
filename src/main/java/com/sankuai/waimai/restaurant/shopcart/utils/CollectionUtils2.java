/*
 * Null-safe emptiness test for any collection: a null reference and a collection with no elements
 * both count as empty. When PatchProxy reports a redirect, its answer is returned instead of the
 * check.
 */
package com.sankuai.waimai.restaurant.shopcart.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collection;

public final class CollectionUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T> boolean isEmpty(Collection<T> collection) {
        Object[] params = {collection};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "7181615aeb8f4b7150b47a85cea6a677", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(params, null, redirect, true, "7181615aeb8f4b7150b47a85cea6a677")).booleanValue();
        }
        // Short-circuit evaluation keeps isEmpty from running on null.
        return collection == null || collection.isEmpty();
    }
}
