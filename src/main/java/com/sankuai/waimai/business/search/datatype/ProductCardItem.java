package com.sankuai.waimai.business.search.datatype;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * More products for a product card's fold row (v6/search/productcard), inserted under the card.
 */
public class ProductCardItem implements Serializable {
    @SerializedName("product_poi_list")
    public List<ProductPoi> productPoiList;
    @SerializedName("has_more")
    public boolean hasMore;
    @SerializedName("remain_count")
    public int remainCount;
}
