package com.sankuai.waimai.store.goods.list.viewblocks.header.preferential;

import android.view.View;

import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.newwidgets.list.ListCallback;

/**
 * The store header's offers (PreferentialBlock) as its label and coupon rows see it.
 */
public interface PreferentialView extends ListCallback {
    /**
     * The coupon at position was tapped.
     */
    void onItemClick(View view, int position);

    long getPoiId();

    /**
     * Whether the store has just one coupon (its row takes the whole width).
     */
    boolean isSingleCoupon();

    /**
     * The holder of one coupon of the row.
     */
    BaseListHolder createCouponHolder();

    boolean isLabelBold();
}
