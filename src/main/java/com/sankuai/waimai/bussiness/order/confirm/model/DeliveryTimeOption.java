package com.sankuai.waimai.bussiness.order.confirm.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A picked arrival time: the text shown and the time sent with the order. */
public class DeliveryTimeOption implements Serializable {
    @SerializedName("view_time")
    public String viewTime;
    @SerializedName("unixtime")
    public long unixTime;
}
