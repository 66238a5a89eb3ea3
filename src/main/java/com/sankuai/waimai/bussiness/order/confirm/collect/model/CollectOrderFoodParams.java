package com.sankuai.waimai.bussiness.order.confirm.collect.model;

import com.sankuai.waimai.business.order.api.submit.model.CollectOrder;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;

import java.util.ArrayList;
import java.util.List;

/**
 * What the add-more-to-save panel is opened with: why (1 goods list, 2 platform coupon, 3 shop
 * coupon, 4 discount stages), the foods already in the order, and the threshold to reach.
 */
public class CollectOrderFoodParams {
    public final int type;
    public final double pocketFee;
    public final double canUseCouponPrice;
    public final double couponThreshold;
    public final double couponValue;
    public final long pageId;
    public final List<OrderedFood> foods = new ArrayList<>();
    public final List<CollectOrder.DiscountStageInfo> discountStages;
    public final double baseFee;
    public final long poiFirstCateId;

    public CollectOrderFoodParams(int type, double pocketFee, double canUseCouponPrice, double couponThreshold, double couponValue, long pageId,
            List<OrderedFood> foods, List<CollectOrder.DiscountStageInfo> discountStages, double baseFee, long poiFirstCateId) {
        this.type = type;
        this.pocketFee = pocketFee;
        this.canUseCouponPrice = canUseCouponPrice;
        this.couponThreshold = couponThreshold;
        this.couponValue = couponValue;
        this.pageId = pageId;
        if (foods != null) {
            this.foods.addAll(foods);
        }
        this.discountStages = discountStages;
        this.baseFee = baseFee;
        this.poiFirstCateId = poiFirstCateId;
    }

    public boolean isValid() {
        return type >= 1 && type <= 4 && pageId != 0;
    }

    public boolean isCoupon() {
        return type == 3;
    }

    /** The coupon tip shows only when a coupon is what the user collects for. */
    public boolean isCouponTipHidden() {
        return type != 2 && type != 3;
    }

    public boolean hasDiscountStages() {
        return type == 4;
    }
}
