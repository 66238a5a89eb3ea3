/*
 * Status panel holding a list of StatusItem entries, a title, a bottom tip and an int flag for the
 * new logic, where an absent key reads as 0.
 */
package com.sankuai.waimai.bussiness.order.detail.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class StatusPanel {
    @SerializedName("status_list")
    public List<StatusItem> statusList;

    /**
     * 标题
     */
    @SerializedName("title")
    public String title;

    /**
     * 底部提示
     */
    @SerializedName("bottom_tip")
    public String bottomTip;

    /**
     * 是否使用新逻辑
     */
    @SerializedName("use_new_logic")
    public int useNewLogic;

}
