/*
 * Places the tips view over its kangaroo coupon card once layout has run. The detail block posts
 * one instance to the coupon view, so run() executes after the view has been laid out and its
 * getLeft and getTop values are real. The task then writes margins into the tips view's layout
 * params and makes it visible, filling the shared location array in place.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.blocks;

import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

public final class PreferentialPositionTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PreferentialDetailBlock block;
    public final int[] location;
    public final View anchorView;
    public final int verticalOffset;

    public PreferentialPositionTask(PreferentialDetailBlock block, int[] location, View couponView, int offsetHeight) {
        this.block = block;
        this.location = location;
        this.anchorView = couponView;
        this.verticalOffset = offsetHeight;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // Nothing is placed if the block has no group view, which is the case before createView
        // has inflated the panel.
        if (PreferentialDetailBlock.getPreferentialGroup(block) == null) {
            return;
        }
        // Place the tips view just above the coupon view
        location[0] = PreferentialDetailBlock.getPreferentialGroup(block).getLeft() + anchorView.getLeft();
        // Sum of the group's top, the row's top (the anchor's parent) and the anchor's top, minus
        // the tips' measured height and a 4dp gap; for example 200 + 150 + 0 - 60 - 12 (4dp at
        // density 3) = 278.
        location[1] = PreferentialDetailBlock.getPreferentialGroup(block).getTop() + ((View) anchorView.getParent()).getTop() + anchorView.getTop() - verticalOffset - DisplayUtils.dp2px(PreferentialDetailBlock.getActivityContext(block), 4);
        // The cast requires the tips view's parent to be a FrameLayout, and the margins position
        // the view inside that parent.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) PreferentialDetailBlock.getTipsView(block).getLayoutParams();
        layoutParams.leftMargin = location[0];
        layoutParams.topMargin = location[1];
        PreferentialDetailBlock.getTipsView(block).setLayoutParams(layoutParams);
        PreferentialDetailBlock.getTipsView(block).setVisibility(View.VISIBLE);
    }
}
