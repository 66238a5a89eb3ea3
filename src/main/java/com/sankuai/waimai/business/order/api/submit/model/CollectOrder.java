package com.sankuai.waimai.business.order.api.submit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Add-more-to-save offers of the checkout: the discount stages a bigger order reaches. */
public class CollectOrder implements Serializable {
    @SerializedName("collect_order_tip")
    public String collectOrderTip;
    @SerializedName("discount_money")
    public double discountMoney;
    @SerializedName("discount_stage_info")
    public List<DiscountStageInfo> discountStageInfo;

    /** A stage: spending spreadPrice more gives discountPrice off an order of price. */
    public static class DiscountStageInfo implements Serializable {
        @SerializedName("price")
        public double price;
        @SerializedName("spread_price")
        public double spreadPrice;
        @SerializedName("discount_price")
        public double discountPrice;
    }
}
