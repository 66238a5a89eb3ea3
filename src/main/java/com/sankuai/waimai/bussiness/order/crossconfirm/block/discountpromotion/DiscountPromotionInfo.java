/*
 * Plain data holder that DiscountPromotionViewModel fills from an order preview and
 * DiscountPromotionView reads; poiId starts at -1.
 */
package com.sankuai.waimai.bussiness.order.crossconfirm.block.discountpromotion;

import android.support.annotation.Nullable;

import com.sankuai.waimai.business.order.api.submit.model.DiscountItem;

import java.util.List;

public final class DiscountPromotionInfo {
    public long poiId = -1;
    public double canUseCouponPrice;
    @Nullable
    public List<DiscountItem> discountList;
    public boolean hasPoi;
}
