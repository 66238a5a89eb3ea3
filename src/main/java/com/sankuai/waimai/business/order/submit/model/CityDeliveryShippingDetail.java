package com.sankuai.waimai.business.order.submit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The city-delivery shipping fee line of the checkout. */
public class CityDeliveryShippingDetail implements Serializable {
    @SerializedName("shipping_title")
    public String shippingTitle;
    @SerializedName("shipping_detail_fee")
    public double shippingDetailFee;
}
