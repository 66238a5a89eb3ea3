package com.sankuai.waimai.business.order.submit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A shop's closing notice on the checkout: shown or not, and the seconds left before it closes. */
public class PoiCloseNotification implements Serializable {
    @SerializedName("visible")
    private int visible;
    @SerializedName("remain_time")
    private int remainTime;

    public boolean isVisible() {
        return visible == 1;
    }

    public int getRemainTime() {
        return remainTime;
    }
}
