/*
 * Callback for a selected shop coupon item, together with its position in the list.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.floatcoupon;

import com.sankuai.waimai.platform.domain.core.poi.Poi;

public interface CouponItemListener {
    void onCouponItemSelected(Poi.PoiCouponItem poiCouponItem, int position);
}
