/*
 * Tab-select listener for GoodsDetailTabLayout. It forwards the selected index to
 * FoodDetailFragment.selectTab and ignores the view, the same target FoodDetailFragment$12 uses.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.fragments;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.goodsdetail.widget.GoodsDetailTabLayout;

public final class FoodDetailFragment$11 implements GoodsDetailTabLayout.OnTabSelectListener {
    public static ChangeQuickRedirect patchRedirect;
    public final FoodDetailFragment fragment;

    public FoodDetailFragment$11(FoodDetailFragment foodDetailFragment) {
        this.fragment = foodDetailFragment;
    }

    @Override // com.sankuai.waimai.business.restaurant.goodsdetail.widget.GoodsDetailTabLayout.OnTabSelectListener
    public final void onTabSelected(int i, View view) {
        // The argument array and redirect are built once and shared by the hook check and the
        // dispatch. The index is boxed so the patch sees the same values.
        Object[] args = {new Integer(i), view};
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "279fb139401c86b17f32f506a96cb801", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "279fb139401c86b17f32f506a96cb801");
            return;
        }
        FoodDetailFragment.selectTab(this.fragment, i);
    }
}
