package com.sankuai.waimai.business.order.submit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A notice about the delivery time (busy hours, bad weather) with a link that explains it. */
public class OrderDeliveryTipArea implements Serializable {
    @SerializedName("order_delivery_type")
    public int orderDeliveryType;
    @SerializedName("order_delivery_alert_tip")
    public String orderDeliveryAlertTip;
    @SerializedName("explain_url")
    public String explainUrl;
}
