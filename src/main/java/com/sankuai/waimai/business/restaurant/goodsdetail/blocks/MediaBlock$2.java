/*
 * Animation listener for a MediaBlock that, when an animation ends, switches the block's root view
 * back to LAYER_TYPE_NONE so it no longer draws through an offscreen layer. It holds the block
 * whose view it resets, and overrides only onAnimationEnd, leaving the adapter's other callbacks
 * empty.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.blocks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MediaBlock$2 extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MediaBlock mediaBlock;

    public MediaBlock$2(MediaBlock mediaBlock) {
        this.mediaBlock = mediaBlock;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        Object[] objArr = {animation};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            this.mediaBlock.getView().setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
}
