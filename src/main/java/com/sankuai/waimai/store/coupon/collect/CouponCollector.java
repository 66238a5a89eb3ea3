package com.sankuai.waimai.store.coupon.collect;

import android.app.Dialog;

/**
 * Collects a store's member coupons for the user (the coupons list's member coupon button).
 */
public interface CouponCollector {
    /**
     * dialog, when given, is the dialog the answer is told over.
     */
    void collect(long poiId, String sourceId, Dialog dialog);
}
