/*
 * The order source is reset before login starts. FoodDetailFragment$15$1 is passed as the login
 * callback, and it refreshes A/B data using the fragment's context.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.fragments;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.core.service.user.OrderSourceHolder;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;

/**
 * Click handler that first sets the order source to NONE. It then calls login, which gets
 * a callback that refreshes A/B test data.
 */
public final class FoodDetailFragment$15 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public final FoodDetailFragment fragment;

    public FoodDetailFragment$15(FoodDetailFragment foodDetailFragment) {
        this.fragment = foodDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The hook test is inverted here: with no patch loaded, the normal body runs and returns,
        // and only a loaded patch reaches accessDispatch below.
        if (!PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "40f54b19f4f4d21521b0c3d056b97841", 4611686018427387906L)) {
            // Set before UserManager.login is called, so the source is already NONE when login
            // begins.
            OrderSourceHolder.sourceType = OrderSourceHolder.OrderSourceType.NONE;
            UserManager.login(this.fragment.getContext(), new FoodDetailFragment$15$1(this));
            return;
        }
        PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "40f54b19f4f4d21521b0c3d056b97841");
    }
}
