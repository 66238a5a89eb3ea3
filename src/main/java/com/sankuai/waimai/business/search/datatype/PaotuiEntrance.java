package com.sankuai.waimai.business.search.datatype;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The errand-delivery entrance among the search results: its text and the link it opens.
 */
public class PaotuiEntrance implements Serializable {
    @SerializedName("text")
    public String text;
    @SerializedName("scheme")
    public String scheme;
}
