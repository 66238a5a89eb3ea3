/*
 * Implements b by unboxing the incoming Object as an Integer and passing it to
 * FoodDetailFragment.selectTab, the same call FoodDetailFragment$11 makes for tab taps.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.fragments;

import com.meituan.android.cube.pga.action.b;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FoodDetailFragment$12 implements b {
    public static ChangeQuickRedirect patchRedirect = null;
    public final FoodDetailFragment fragment;

    public FoodDetailFragment$12(FoodDetailFragment foodDetailFragment) {
        this.fragment = foodDetailFragment;
    }

    @Override // com.meituan.android.cube.pga.action.b
    public final void a(Object o) {
        // The cast runs before the hook check, so callers must pass an Integer. A non-Integer
        // fails at this cast, and null fails at intValue() on the unpatched path.
        Integer integer = (Integer) o;
        if (PatchProxy.isSupport(new Object[]{integer}, this, patchRedirect, false, "4338ef30203300d14a396352c1f7bded", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{integer}, this, patchRedirect, false, "4338ef30203300d14a396352c1f7bded");
        } else {
            FoodDetailFragment.selectTab(this.fragment, integer.intValue());
        }
    }
}
