/*
 * Click listener that opens the global cart screen through GlobalCartManager, passing the Activity
 * held by its CartTipAnimator.
 */
package com.sankuai.waimai.business.page.common.view.listfloat;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.globalcart.biz.GlobalCartManager;

public final class CartTipAnimator$3 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CartTipAnimator tipAnimator;

    public CartTipAnimator$3(CartTipAnimator cartTipAnimator) {
        this.tipAnimator = cartTipAnimator;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
            return;
        }
        // The activity is read at click time, not when the listener is created, so a later change
        // to the animator's activity field is picked up.
        GlobalCartManager.toGlobalCartActivity(this.tipAnimator.activity);
    }
}
