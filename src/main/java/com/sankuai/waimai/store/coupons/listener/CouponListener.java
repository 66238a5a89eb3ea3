package com.sankuai.waimai.store.coupons.listener;

import com.sankuai.waimai.store.coupons.viewholder.CouponViewHolder;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;

/**
 * 优惠券相关的UI事件回调
 */
public interface CouponListener {

    /**
     * 优惠券被点击回调
     */
    void onCouponClick(CouponViewHolder holder,
                       Poi.PoiCouponItem item,
                       int position);

    /**
     * 优惠券曝光回调
     */
    void onCouponShow(Poi.PoiCouponItem item,
                      int position);
}
