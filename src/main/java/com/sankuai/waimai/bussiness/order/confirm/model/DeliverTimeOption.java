package com.sankuai.waimai.bussiness.order.confirm.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** An arrival time the checkout offers, with the fee it costs or saves. */
public class DeliverTimeOption implements Serializable {
    @SerializedName("type")
    public int type;
    @SerializedName("date")
    public String date;
    @SerializedName("time")
    public String time;
    @SerializedName("time_text")
    public String timeText;
    @SerializedName("desc_text")
    public String descText;
    @SerializedName("cost_desc")
    public String costDesc;
    @SerializedName("reduce_text")
    public String reduceText;
    @SerializedName("tip")
    public String tip;
    @SerializedName("delivery_fee")
    public double deliveryFee;
    @SerializedName("delivery_fee_text")
    public String deliveryFeeText;
    @SerializedName("origin_price")
    public double originPrice;
    @SerializedName("select_status")
    public int selectStatus;
    @SerializedName("unix_time")
    public int unixTime;
    @SerializedName("view_time")
    public String viewTime;
}
