/*
 * Gson-mapped pair of display content and an icon string, each under its own key.
 */
package com.sankuai.waimai.business.search.model;

import com.google.gson.annotations.SerializedName;

public final class IconText {

    @SerializedName("content")
    public String content;

    @SerializedName("icon")
    public String icon;
}
