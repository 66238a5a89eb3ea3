/*
 * A click listener tied to the enclosing FoodDetailFragment whose handler only performs the
 * PatchProxy redirect check.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.fragments;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FoodDetailFragment$3 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FoodDetailFragment this$0;

    public FoodDetailFragment$3(FoodDetailFragment foodDetailFragment) {
        this.this$0 = foodDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = FoodDetailFragment$3.changeQuickRedirect;
        // A click has an effect only when PatchProxy supports a redirect for this method.
        // Otherwise onClick returns without touching the fragment or the view.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3195e64b56b93c7a9a5b5d634136eb5c", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3195e64b56b93c7a9a5b5d634136eb5c");
            return;
        }
    }
}
