/*
 * One Gson-mapped entry of a status list: icon, description and time as strings, with type and
 * level as ints that read 0 when absent. Unlike the card models, it is not Serializable.
 */
package com.sankuai.waimai.bussiness.order.detail.network.response;

import com.google.gson.annotations.SerializedName;

public final class StatusItem {
    /**
     * 状态 icon
     */
    @SerializedName("status_icon")
    public String statusIcon;

    /**
     * 状态描述
     */
    @SerializedName("status_desc")
    public String statusDesc;

    /**
     * 状态产生时间
     */
    @SerializedName("status_view_time")
    public String statusViewTime;

    /**
     * 状态类型
     */
    @SerializedName("type")
    public int type;

    /**
     * 状态等级
     */
    @SerializedName("level")
    public int level;
}
