/*
 * Gson model for one entry of a MineCategory's funList, mapping snake_case JSON keys to public
 * fields, including a nested Bubble.
 */
package com.meituan.sankuai.store.mine.model;

import com.google.gson.annotations.SerializedName;

public final class MineFunction {
    @SerializedName("icon")
    public String icon;
    @SerializedName("fun_title")
    public String funTitle;
    @SerializedName("click_url")
    public String clickUrl;
    /**
     * An int rather than a boolean, so the JSON must carry a number here, and an absent key leaves
     * it 0.
     */
    @SerializedName("need_login")
    public int needLogin;
    @SerializedName("fun_code")
    public int funCode;
    @SerializedName("desc_secd")
    public String descSecd;
    @SerializedName("desc_secd_status")
    public int descSecdStatus;
    @SerializedName("bubble")
    public Bubble bubble;
}
