package com.sankuai.waimai.business.search.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A keyword the search box suggests: the text it shows and the keyword it searches.
 */
public class RecommendedSearchKeyword implements Serializable {
    @SerializedName("view_keyword")
    public String viewKeyword;
    @SerializedName("search_keyword")
    public String searchKeyword;
}
