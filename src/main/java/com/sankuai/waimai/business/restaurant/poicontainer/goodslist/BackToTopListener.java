/*
 * Click handler for the back-to-top view. It clears the empty state on the block's
 * ViewStateListener, then jumps the sticky list to its first group without animation, reaching
 * both through FruitListBlock's static accessors.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.goodslist;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

final class BackToTopListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final FruitListBlock fruitListBlock;

    public BackToTopListener(FruitListBlock fruitListBlock) {
        this.fruitListBlock = fruitListBlock;
    }

    @Override
    public void onClick(View v) {
        // When PatchProxy reports a replacement for onClick, the call is sent to it and the body
        // below is skipped.
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "8401c7aa5069c02a95707666a64085be", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "8401c7aa5069c02a95707666a64085be");
            return;
        }
        FruitListBlock.getPoiCallback(fruitListBlock).setEmpty(false);
        FruitListBlock.getStickyRecycler(fruitListBlock).selectGroup(0, false);
    }
}
