/*
 * One filter choice read by Gson from JSON: a numeric code and its display text.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class FilterOption implements Serializable {
    @SerializedName("filter_code")
    public int filterCode;

    @SerializedName("filter_desc")
    public String filterDesc;
}
