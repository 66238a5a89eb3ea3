/*
 * A click listener that asks the enclosing FoodDetailFragment to fetch its recommendation list
 * each time the bound view is clicked.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.fragments;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FoodDetailFragment$27 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FoodDetailFragment this$0;

    public FoodDetailFragment$27(FoodDetailFragment foodDetailFragment) {
        this.this$0 = foodDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = FoodDetailFragment$27.changeQuickRedirect;
        // If PatchProxy has a redirect for this method, the clicked view is handed to it and the
        // fetch below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c401478d785d849448a9d982004f30c2", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c401478d785d849448a9d982004f30c2");
            return;
        }
        // The clicked view is not used, and each click starts a fetch.
        this.this$0.fetchRecommendList();
    }
}
