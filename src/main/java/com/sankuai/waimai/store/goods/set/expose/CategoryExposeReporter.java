/*
 * Sends one tracking event for a category. The id, category name, category id and position are
 * built into a map and sent through JudasTracker bound to the given context.
 */
package com.sankuai.waimai.store.goods.set.expose;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.manager.judas.JudasTracker;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public final class CategoryExposeReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportCategoryExpose(Context context, long id, String cateName, String cateId, long index) {
        Object[] args = {context, new Long(id), cateName, cateId, new Long(index)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A static method, so the patch check runs with a null target.
        if (PatchProxy.isSupport(args, null, redirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "");
            return;
        }
        // The id goes in as a decimal string while index stays a Long, e.g. id 42 and index 3 are
        // sent as "42" and 3L.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("", Long.toString(id));
        hashMap.put("cate_name", cateName);
        hashMap.put("cate_id", cateId);
        hashMap.put("index", Long.valueOf(index));
        JudasTracker.create("", "").putAll(hashMap).withContext(context).send();
    }
}
