/*
 * Serializable Gson model for a link: its display text, scheme URL and integer location, each read
 * from the matching JSON key.
 */
package com.sankuai.waimai.store.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SchemeLink implements Serializable {
    @SerializedName("text")
    public String text;
    @SerializedName("scheme_url")
    public String schemeUrl;
    @SerializedName("location")
    public int location;
}
