package com.sankuai.waimai.store.delivery.model;

import java.io.Serializable;

/**
 * The order's values that the delivery-fee coupon list is asked with.
 */
public class OrderCouponRequestParams implements Serializable {
    public String phone;
    public String payType;
    public String poiId;
    public double total;
    public double originalPrice;
    public String canUseCouponPrice;
    public int businessType;
    public double shippingPrice;
    public String activityInfoCoupon;
    public String productList;
    public String orderToken;
    public String skuIdArray;
    public boolean isFromCrossOrder;
    public String otherPoiSelectedCouponViewIds;
}
