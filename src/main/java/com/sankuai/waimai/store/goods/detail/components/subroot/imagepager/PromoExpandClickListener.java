package com.sankuai.waimai.store.goods.detail.components.subroot.imagepager;

import android.view.View;
import android.view.ViewGroup;

import com.sankuai.waimai.store.manager.judas.JudasTracker;

/**
 * The price bar's expand button: the bar grows to show its lines whole, or goes back to its width;
 * the tap is reported with the bar's sort order.
 */
public final class PromoExpandClickListener implements View.OnClickListener {
    private final SGDetailMediaPagerBlock block;
    private final int sortOrder;
    private int collapsedWidth = Integer.MIN_VALUE;

    public PromoExpandClickListener(SGDetailMediaPagerBlock block, int sortOrder) {
        this.block = block;
        this.sortOrder = sortOrder;
    }

    @Override
    public void onClick(View view) {
        JudasTracker.click(block.getPageKey(), "").put("sort_order", sortOrder).send();
        ViewGroup.LayoutParams params = block.promoView.getLayoutParams();
        if (collapsedWidth == Integer.MIN_VALUE) {
            collapsedWidth = params.width;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            block.priceHint.setVisibility(View.VISIBLE);
        } else {
            params.width = collapsedWidth;
            collapsedWidth = Integer.MIN_VALUE;
        }
        block.promoView.setLayoutParams(params);
    }
}
