package com.sankuai.waimai.bussiness.order.detail.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Absent keys leave the int and long fields at 0, so a real 0 cannot be told apart from a missing
 * value.
 */
public final class OrderCommonInfo implements Serializable {

    @SerializedName("order_status")
    public int orderStatus;
    @SerializedName("status_code")
    public int statusCode;
    @SerializedName("status_time")
    public int statusTime;
    /**
     * OrderDetailResponse.isPaid treats only 1 as paid.
     */
    @SerializedName("pay_status")
    public int payStatus;
    @SerializedName("wm_order_pay_type")
    public int wmOrderPayType;
    @SerializedName("logistics_status")
    public int logisticsStatus;
    @SerializedName("actual_delivery_type")
    public int actualDeliveryType;

    @SerializedName("biz_type")
    public int bizType;
    /** 1: the order's map is shown above the status card; 0 hides it. */
    @SerializedName("show_map_flag")
    public int showMapFlag;
    /** Which map the order shows: 1 and 2 its markers, 5 the prescription's info window, others the route. */
    @SerializedName("map_type")
    public int mapType;
    @SerializedName("order_template_type")
    public int orderTemplateType;
    @SerializedName("delivery_type")
    public int deliveryType;
    @SerializedName("can_feedback")
    public int canFeedback;
    @SerializedName("order_time")
    public long orderTime;
    /**
     * This is kept as a String, while orderTime and deliveryTime arrive as numbers.
     */
    @SerializedName("expected_arrival_time")
    public String expectedArrivalTime;
    @SerializedName("delivery_time")
    public long deliveryTime;
    @SerializedName("weather_type")
    public int weatherType;
    @SerializedName("use_privacy")
    public int usePrivacy;
    @SerializedName("order_source")
    public int orderSource;
    @SerializedName("call_mode")
    public int callMode;
    @SerializedName("deadline_time")
    public long deadlineTime;
    /** 1: a city delivery order (its own status card and cancel row). */
    @SerializedName("delivery_mode")
    public int deliveryMode;
}
