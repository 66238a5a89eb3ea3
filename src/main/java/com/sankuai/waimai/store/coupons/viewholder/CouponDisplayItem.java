/*
 * Immutable row model for a coupon list: either a coupon with its list position, or a plain text
 * line with no coupon and position fixed at 1.
 */
package com.sankuai.waimai.store.coupons.viewholder;

import com.sankuai.waimai.store.platform.domain.core.poi.Poi;

public final class CouponDisplayItem {
    public final Poi.PoiCouponItem couponItem;
    public final int position;
    public final String text;

    public CouponDisplayItem(Poi.PoiCouponItem poiCouponItem, int i) {
        this.position = i;
        this.couponItem = poiCouponItem;
        this.text = "";
    }

    /**
     * Text rows leave couponItem null, and both holders' bindItem skip a row without a coupon.
     */
    public CouponDisplayItem(String text) {
        this.position = 1;
        this.couponItem = null;
        this.text = text;
    }
}
