/*
 * Runnable posted from FoodDetailFragment$10.onSuccess on the fragment's main handler, 200 ms
 * after a full detail load is bound. When it runs, it reports exposure for the callback's
 * fragment, but only if that fragment's exposure logger exists at that moment.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.fragments;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FoodDetailFragment$10$1 implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final FoodDetailFragment$10 outer;

    public FoodDetailFragment$10$1(FoodDetailFragment$10 foodDetailFragment$10) {
        this.outer = foodDetailFragment$10;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Robust hook: when a patch is loaded for run(), the patch runs instead and the exposure
        // check is skipped.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "baf3d5699789ca365424d3b7d421ed28", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "baf3d5699789ca365424d3b7d421ed28");
        } else if (FoodDetailFragment.getExposureLogger(outer.fragment) != null) {
            FoodDetailFragment.reportExposure(outer.fragment);
        }
    }
}
