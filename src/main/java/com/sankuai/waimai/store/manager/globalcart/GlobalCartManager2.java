/*
 * Thin store-side facade over the platform GlobalCartManager singleton. It exposes a store's
 * ordered count, the global cart store count and a cart limit. The first two forward directly to
 * the platform manager.
 */
package com.sankuai.waimai.store.manager.globalcart;

import android.support.annotation.UiThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.globalcart.biz.GlobalCartManager;

public final class GlobalCartManager2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static GlobalCartManager2 instance;

    @UiThread
    public static GlobalCartManager2 getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return (GlobalCartManager2) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
        }
        // Creation is not locked, unlike AdReporter's; the @UiThread annotation on this method
        // marks the UI thread as the expected caller, which keeps creation to one thread.
        if (instance == null) {
            instance = new GlobalCartManager2();
        }
        return instance;
    }

    public final int getOrderedNum2(long poiId) {
        Object[] objArr = {new Long(poiId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).intValue();
        }
        // The ordered count for the store comes straight from the platform manager.
        return GlobalCartManager.getInstance().getOrderedNum(poiId);
    }

    public final int getGlobalCartPoiCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).intValue();
        }
        // Returns the int value produced by the platform manager's getGlobalCartPoiIds.
        return GlobalCartManager.getInstance().getGlobalCartPoiIds();
    }

    public final int getCartLimit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).intValue();
        }
        // The platform manager is obtained but not consulted; the limit returned is always the
        // constant 14.
        GlobalCartManager.getInstance();
        return 14;
    }
}
