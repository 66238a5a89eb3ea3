/*
 * Gson model of the order status push reminder: the content text, a button label and an int
 * reminder interval.
 */
package com.sankuai.waimai.bussiness.order.detail.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class OrderStatusPushReminderInfo implements Serializable {

    @SerializedName(value = "content")
    public String content;

    @SerializedName(value = "btn_name")
    public String btnName;

    @SerializedName(value = "reminder_interval")
    public int reminderInterval;
}
