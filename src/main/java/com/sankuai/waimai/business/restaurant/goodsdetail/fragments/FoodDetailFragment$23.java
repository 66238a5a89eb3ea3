/*
 * Implements d by returning the fragment's shopCartUi, read from the field on each call of a(),
 * and has no Robust hook.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.fragments;

import com.meituan.android.cube.pga.action.d;

public final class FoodDetailFragment$23 implements d {
    public final FoodDetailFragment fragment;

    public FoodDetailFragment$23(FoodDetailFragment foodDetailFragment) {
        this.fragment = foodDetailFragment;
    }

    @Override // com.meituan.android.cube.pga.action.d
    public final Object a() {
        return this.fragment.shopCartUi;
    }
}
