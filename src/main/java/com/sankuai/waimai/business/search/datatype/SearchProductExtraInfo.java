package com.sankuai.waimai.business.search.datatype;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The fold row under a product card: how many more products it opens and its current state.
 */
public class SearchProductExtraInfo implements Serializable {
    @SerializedName("product_tag_text")
    public String productTagText;
    @SerializedName("show_more")
    public boolean showMore;
    @SerializedName("remain_count")
    public int remainCount;
    public boolean showCollapseAll;
    public boolean showLoadingAnimation;
    public boolean isExpandExposed;
    public boolean isCollapseExposed;
    public long foldSpuId;
    public int productCardPageIndex;
    public String originalText;
    public boolean originalShowMoreConfig;
}
