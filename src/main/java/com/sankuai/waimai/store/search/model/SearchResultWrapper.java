/*
 * Gson model for a search reply, pairing the in-shop SearchResponse read from
 * inshop_search_response_v2 with a separate list of recommended product SPUs.
 */
package com.sankuai.waimai.store.search.model;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;

import java.io.Serializable;
import java.util.List;

public final class SearchResultWrapper implements Serializable {
    @SerializedName("inshop_search_response_v2")
    public SearchResponse inshopSearchResponse;
    @SerializedName("recommend_product_list")
    public List<GoodsSpu> recommendProductList;
}
