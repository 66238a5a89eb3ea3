package com.sankuai.waimai.business.search.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A word that narrows the search, shown in the guide row; an ambiguous word asks which meaning was meant.
 */
public class GuidedQueryWord implements Serializable {
    public static final int TYPE_AMBIGUOUS = 2;
    @SerializedName("guided_type")
    public int guidedType;
    @SerializedName("show_query")
    public String showQuery;
    @SerializedName("search_query")
    public String searchQuery;
    @SerializedName("query_pic")
    public String queryPic;
    @SerializedName("filter_mapping")
    public String filterMapping;
    public boolean isExposed;

    public boolean isAmbiguousWord() {
        return guidedType == TYPE_AMBIGUOUS;
    }
}
