package com.sankuai.waimai.globalcart.response;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.globalcart.recommend.model.CartSkuKey;
import com.sankuai.waimai.globalcart.recommend.model.RecommendItem2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The answer of v7/globalcart/recommend: a page of recommended items.
 */
public class RecommendResponse implements Serializable {
    @SerializedName("items")
    public List<RecommendItem2> items;
    @SerializedName("page_index")
    public int pageIndex;
    @SerializedName("has_more")
    public boolean hasMore;
    @SerializedName("session_id")
    public String sessionId;
    @SerializedName("tag")
    public String tag;

    /** The shop, spu and sku of each recommended product, to tell which are shown already. */
    public List<CartSkuKey> getSkuKeys() {
        List<CartSkuKey> keys = new ArrayList<>();
        if (items != null) {
            for (RecommendItem2 item : items) {
                if (item != null && item.product != null) {
                    keys.add(new CartSkuKey(item.poi != null ? item.poi.poiId : 0, item.product.spuId, item.product.minPriceSku));
                }
            }
        }
        return keys;
    }
}
