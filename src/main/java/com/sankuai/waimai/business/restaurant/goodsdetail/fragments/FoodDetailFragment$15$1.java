/*
 * Keeps a reference to the outer click handler only to reach its fragment. getContext() is read
 * when run() executes, not when the Runnable is created.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.fragments;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.capacity.abtest.AbTestHelper;

/**
 * Runs as the callback passed to login. It refreshes A/B test data for the fragment's
 * context.
 */
public final class FoodDetailFragment$15$1 implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final FoodDetailFragment$15 outer;

    public FoodDetailFragment$15$1(FoodDetailFragment$15 foodDetailFragment$15) {
        this.outer = foodDetailFragment$15;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Robust hook: a loaded patch replaces the A/B refresh.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "799ffa4e3cf420db9f00e2b2d881f8d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "799ffa4e3cf420db9f00e2b2d881f8d5");
        } else {
            AbTestHelper.refresh(this.outer.fragment.getContext());
        }
    }
}
