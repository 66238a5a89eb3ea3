/*
 * Groups two GoodsSpu items under one label string. The constructor stores its three arguments
 * exactly as given, with no checks, so either item or the label can be null, and the public fields
 * can be reassigned afterwards.
 */
package com.sankuai.waimai.store.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;

public final class SpuPair {
    public static ChangeQuickRedirect changeQuickRedirect;
    public GoodsSpu first;
    public GoodsSpu second;
    public String label;

    /**
     * Takes the label first and then the two items, which differs from the order in which the
     * fields are declared.
     */
    public SpuPair(String str, GoodsSpu goodsSpu, GoodsSpu goodsSpu2) {
        Object[] objArr = {str, goodsSpu, goodsSpu2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.label = str;
        this.first = goodsSpu;
        this.second = goodsSpu2;
    }
}
