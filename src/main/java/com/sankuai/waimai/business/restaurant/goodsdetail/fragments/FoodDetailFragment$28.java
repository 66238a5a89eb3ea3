/*
 * A click listener that opens the enclosing FoodDetailFragment's share dialog, the same action
 * FoodDetailFragment$26 exposes as a supplier.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.fragments;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FoodDetailFragment$28 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FoodDetailFragment this$0;

    public FoodDetailFragment$28(FoodDetailFragment foodDetailFragment) {
        this.this$0 = foodDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = FoodDetailFragment$28.changeQuickRedirect;
        // If PatchProxy has a redirect for this method, the clicked view is handed to it and the
        // dialog below is not shown.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "10bc533613dc3320604807e3450eea4c", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "10bc533613dc3320604807e3450eea4c");
            return;
        }
        // Calls the fragment's static showShareDialog helper, passing the fragment explicitly.
        FoodDetailFragment.showShareDialog(this.this$0);
    }
}
