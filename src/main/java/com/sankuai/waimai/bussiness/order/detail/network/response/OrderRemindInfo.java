/*
 * Gson model of the order's remind timing: three long values read from remind_time_remain,
 * next_can_remind_time and remind_escape_time.
 */
package com.sankuai.waimai.bussiness.order.detail.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class OrderRemindInfo implements Serializable {

    @SerializedName("remind_time_remain")
    public long remindTimeRemain;
    @SerializedName("next_can_remind_time")
    public long nextCanRemindTime;
    @SerializedName("remind_escape_time")
    public long remindEscapeTime;
}
