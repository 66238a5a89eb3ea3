package com.sankuai.waimai.business.restaurant.base.domain.moneyoff;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The money-off assistant's answer: its message and the steps with their suggested sets.
 */
public class MoneyOffEntity implements Serializable {
    @SerializedName("trace_id")
    public String traceId;
    @SerializedName("assistant_icon")
    public String assistantIcon;
    @SerializedName("assistant_msg")
    public String assistantMsg;
    @SerializedName("assistant_right_msg")
    public String assistantRightMsg;
    @SerializedName("recommend_group_items")
    public List<MoneyOffGradientEntity> rawRecommendGroupItems;
    /**
     * The steps the assistant shows (filled from the raw ones).
     */
    public List<MoneyOffGradientEntity> recommendGroupItems;
    public int selectedIndex;
}
