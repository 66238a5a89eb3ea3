/*
 * Click listener that hands every click to the fragment's bottom bar through
 * getBottomBar(...).handleClick(); the clicked view is not used.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.fragments;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FoodDetailFragment$2 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public final FoodDetailFragment fragment;

    public FoodDetailFragment$2(FoodDetailFragment foodDetailFragment) {
        this.fragment = foodDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Robust hook: when a patch is loaded, it handles the click instead of the bottom bar.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "6fb59ca67a483a2783117492eff43265", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "6fb59ca67a483a2783117492eff43265");
        } else {
            FoodDetailFragment.getBottomBar(this.fragment).handleClick();
        }
    }
}
