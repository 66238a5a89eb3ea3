/*
 * Carries an icon URL and its text, mapped by Gson from the JSON keys icon_url and text.
 */
package com.sankuai.waimai.business.order.submit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class IconText implements Serializable {
    @SerializedName("icon_url")
    public String iconUrl;
    @SerializedName("text")
    public String text;
}
