package com.sankuai.waimai.business.page.mine.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills these fields from JSON keys; a missing key leaves ints at 0 and references null.
 */
public final class FunItem {

    @SerializedName("fun_code")
    public int funCode;
    @SerializedName("fun_title")
    public String funTitle;

    @SerializedName("icon")
    public String icon;

    @SerializedName("desc_secd")
    public String descSecd;

    @SerializedName("desc_secd_status")
    public int descSecdStatus;


    @SerializedName("click_url")
    public String clickUrl;

    @SerializedName("need_login")
    public int needLogin;

    @SerializedName("bubble")
    public FunBubble bubble;

}
