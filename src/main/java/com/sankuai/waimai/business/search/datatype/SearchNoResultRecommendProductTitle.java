package com.sankuai.waimai.business.search.datatype;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Title row above the recommended products when a search finds nothing.
 */
public class SearchNoResultRecommendProductTitle implements Serializable {
    @SerializedName("recommend_module_title")
    public String recommendModuleTitle;
    @SerializedName("recommend_module_sub_title")
    public String recommendModuleSubTitle;
    public boolean isExposed;
}
