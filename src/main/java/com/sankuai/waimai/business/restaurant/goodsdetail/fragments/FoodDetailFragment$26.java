/*
 * An ActionSupplier whose get opens the enclosing FoodDetailFragment's share dialog instead of
 * producing a value, then returns null.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.fragments;

import com.meituan.android.cube.pga.action.ActionSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FoodDetailFragment$26 implements ActionSupplier {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FoodDetailFragment this$0;

    public FoodDetailFragment$26(FoodDetailFragment foodDetailFragment) {
        this.this$0 = foodDetailFragment;
    }

    @Override
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = FoodDetailFragment$26.changeQuickRedirect;
        // When PatchProxy reports a redirect for this method, its dispatched result is returned
        // and the dialog is not opened here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "750bbdb7c3efbc5e11207d40967c0b61", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "750bbdb7c3efbc5e11207d40967c0b61");
        }
        FoodDetailFragment.showShareDialog(this.this$0);
        // Callers always get null; the useful effect is the dialog being shown.
        return null;
    }
}
