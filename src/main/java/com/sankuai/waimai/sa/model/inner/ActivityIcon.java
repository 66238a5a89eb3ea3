/*
 * Gson-mapped pair of text and icon URL, read from the info and icon_url keys.
 */
package com.sankuai.waimai.sa.model.inner;

import com.google.gson.annotations.SerializedName;

public final class ActivityIcon {

    @SerializedName("info")
    public String info;

    @SerializedName("icon_url")
    public String iconUrl;
}
