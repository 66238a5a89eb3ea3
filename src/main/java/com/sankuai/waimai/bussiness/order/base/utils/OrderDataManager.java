/*
 * Keeps one shared, lazily created OrderDataManager whose public data JSONObject callers read and
 * write directly; data starts null until set.
 */
package com.sankuai.waimai.bussiness.order.base.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class OrderDataManager {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * volatile lets the double-checked locking below publish a fully built object to other
     * threads.
     */
    private static volatile OrderDataManager instance;
    public JSONObject data;

    public static OrderDataManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0441507948a695ccb26c31dc32a9c415", 4611686018427387904L)) {
            return (OrderDataManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0441507948a695ccb26c31dc32a9c415");
        }
        if (instance == null) {
            synchronized (OrderDataManager.class) {
                // Rechecked under the lock so racing first callers create just one instance.
                if (instance == null) {
                    instance = new OrderDataManager();
                }
            }
        }
        return instance;
    }
}
