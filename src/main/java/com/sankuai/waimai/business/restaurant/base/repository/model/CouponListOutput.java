package com.sankuai.waimai.business.restaurant.base.repository.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The coupons of a shop's floating coupon list: each coupon's value, texts, state and its button.
 */
public class CouponListOutput implements Serializable {
    @SerializedName("coupon_list")
    public List<PoiCouponInfo> couponList;

    public static class PoiCouponInfo implements Serializable {
        /** Coupon types: a shop coupon to buy, a goods coupon to buy, a member exchange, a kangaroo-bean exchange. */
        public static final int TYPE_BUY_SHOP = 1;
        public static final int TYPE_BUY_GOODS = 2;
        public static final int TYPE_EXCHANGE_MEMBER = 3;
        public static final int TYPE_KANGAROO_EXCHANGE = 4;

        @SerializedName("coupon_id")
        public long couponId;
        /** The pool and activity the coupon is taken from. */
        @SerializedName("coupon_pool_id")
        public long couponPoolId;
        @SerializedName("activity_id")
        public String activityId;
        @SerializedName("coupon_type")
        public int couponType;
        @SerializedName("coupon_name")
        public String couponName;
        @SerializedName("pic_url")
        public String picUrl;
        @SerializedName("coupon_value")
        public double couponValue;
        @SerializedName("coupon_total_value")
        public double couponTotalValue;
        @SerializedName("coupon_total_origin_value")
        public double couponTotalOriginValue;
        @SerializedName("coupon_num")
        public int couponNum;
        /** 0 can be taken, 1 taken, 2 used up. */
        @SerializedName("coupon_status")
        public int couponStatus;
        @SerializedName("coupon_condition_text")
        public String couponConditionText;
        @SerializedName("coupon_condition_short_text")
        public String couponConditionShortText;
        @SerializedName("coupon_content_text")
        public String couponContentText;
        @SerializedName("coupon_valid_time_text")
        public String couponValidTimeText;
        @SerializedName("discount_desc")
        public String discountDesc;
        @SerializedName("coupon_button_text")
        public String couponButtonText;
        @SerializedName("coupon_button_desc")
        public String couponButtonDesc;
        @SerializedName("coupon_button_scheme")
        public String couponButtonScheme;

        public boolean isBuyShopCoupons() {
            return couponType == TYPE_BUY_SHOP;
        }

        public boolean isBuyGoodsCoupons() {
            return couponType == TYPE_BUY_GOODS;
        }

        public boolean isExchangMember() {
            return couponType == TYPE_EXCHANGE_MEMBER;
        }

        public boolean isKangarooExchange() {
            return couponType == TYPE_KANGAROO_EXCHANGE;
        }
    }
}
