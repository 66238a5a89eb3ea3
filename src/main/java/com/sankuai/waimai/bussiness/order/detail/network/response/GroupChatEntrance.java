package com.sankuai.waimai.bussiness.order.detail.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The group chat of an order (user, shop and rider). */
public class GroupChatEntrance implements Serializable {
    @SerializedName("title")
    public String title;

    @SerializedName("chat_id")
    public long chatId;
}
