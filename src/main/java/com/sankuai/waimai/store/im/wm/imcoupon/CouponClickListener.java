/*
 * Callback for a tapped coupon card, given its item and the adapter position it was bound at.
 */
package com.sankuai.waimai.store.im.wm.imcoupon;

import com.sankuai.waimai.store.platform.domain.core.poi.Poi;

//优惠券点击回调
public interface CouponClickListener {
    void onCouponClick(Poi.PoiCouponItem coupon, int position);
}
