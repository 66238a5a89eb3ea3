package com.sankuai.waimai.business.search.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * More products for a product card's fold row (v11/search/productcard).
 */
public class NewVersionExpandMore {
    @SerializedName("module_list")
    public List<OasisModule> moduleList;
    @SerializedName("has_more")
    public boolean hasMore;
    @SerializedName("remain_count")
    public int remainCount;
}
