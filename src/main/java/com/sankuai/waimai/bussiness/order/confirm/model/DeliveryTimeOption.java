package com.sankuai.waimai.bussiness.order.confirm.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A picked arrival time: the text shown and the time sent with the order (0: as soon as possible). */
public class DeliveryTimeOption implements Serializable {
    @SerializedName("view_time")
    public String viewTime;
    @SerializedName("unixtime")
    public long unixTime;

    public DeliveryTimeOption() {
    }

    public DeliveryTimeOption(String viewTime, long unixTime) {
        this.viewTime = viewTime;
        this.unixTime = unixTime;
    }

    /** The time sent with the order as expected_arrival_time. */
    public long getExpectedArrivalTime() {
        return unixTime;
    }
}
