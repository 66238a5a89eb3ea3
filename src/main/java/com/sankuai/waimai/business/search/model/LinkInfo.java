/*
 * Gson-mapped wrapper for a single url string read from the url key.
 */
package com.sankuai.waimai.business.search.model;

import com.google.gson.annotations.SerializedName;

public class LinkInfo {
    @SerializedName("url")
    public String url;
}
