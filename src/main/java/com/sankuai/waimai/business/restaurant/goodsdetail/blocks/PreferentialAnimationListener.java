/*
 * Hides the preferential panel once its slide-out animation finishes. The detail block registers
 * one instance as the listener of its exit animation, so the views are hidden only after the panel
 * has visibly left the screen. The block's static accessors supply the container and panel views.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.blocks;

import android.view.View;
import android.view.animation.Animation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PreferentialAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PreferentialDetailBlock block;

    public PreferentialAnimationListener(PreferentialDetailBlock block) {
        this.block = block;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "");
            return;
        }
        // Both the backdrop container and the panel become GONE, so the block's isShowing reports
        // false from this point on.
        PreferentialDetailBlock.getBlockContainer(block).setVisibility(View.GONE);
        PreferentialDetailBlock.getRootView(block).setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
