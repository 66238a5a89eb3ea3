/*
 * Gson model for one search tag: its display text, numeric id and a scheme string, all from
 * snake_case JSON keys.
 */
package com.sankuai.waimai.store.search.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SearchTag implements Serializable {

    @SerializedName("tag_content")
    public String tagContent;
    @SerializedName("tag_id")
    public long tagId;
    @SerializedName("scheme")
    public String scheme;
}
