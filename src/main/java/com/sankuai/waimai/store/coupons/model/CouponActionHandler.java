package com.sankuai.waimai.store.coupons.model;

import android.support.annotation.NonNull;

import com.sankuai.waimai.store.coupons.viewholder.CouponViewHolder;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;

/**
 * 优惠券点击处理接口
 */
public interface CouponActionHandler {

    /**
     * 优惠券item被点击
     * 默认实现{@link com.sankuai.waimai.store.coupons.model.impl.DefaultCouponModel#onItemClick}
     */
    void onItemClick(@NonNull CouponViewHolder holder,
                     @NonNull Poi.PoiCouponItem item,
                     int position);

}
