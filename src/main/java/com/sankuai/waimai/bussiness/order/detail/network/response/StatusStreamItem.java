/*
 * One entry of the rx status stream: its status text and a long operate time, int highlight and
 * current-active flags, and int wait and countdown times.
 */
package com.sankuai.waimai.bussiness.order.detail.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class StatusStreamItem implements Serializable {
    @SerializedName("operate_time")
    public long operateTime;
    @SerializedName("high_lighten")
    public int highLighten;
    @SerializedName("current_active")
    public int currentActive;
    @SerializedName("status_text")
    public String statusText;
    @SerializedName("alert_wait_time")
    public int alertWaitTime;
    @SerializedName("countdown_time")
    public int countdownTime;
}
