package com.sankuai.waimai.business.page.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * A category of the home head's category grid: its code, name, icon and the page it opens.
 */
public class NavigateItem {
    @SerializedName("code")
    private long code;

    @SerializedName("name")
    public String name;

    @SerializedName("icon_url")
    public String iconUrl;

    @SerializedName("url")
    public String url;

    @SerializedName("switch_gray")
    private int switchGray;

    public long getCode() {
        return code;
    }

    public int getSwitchGray() {
        return switchGray;
    }
}
