package com.sankuai.waimai.store.goods.list.sniffer;

import com.sankuai.waimai.store.repository.model.RestMenuResponse;

/**
 * What a menu request that went wrong reports: the request (its url, body and tag) and, when the
 * answer had one, its store and how many categories it gave.
 */
public final class SGGoodListSnifferFoodModel {
    public String requestUrl;
    public String requestBody;
    public String tag;
    public long poiId;
    public int categoryCount;

    public SGGoodListSnifferFoodModel(String requestUrl, String requestBody, String tag, RestMenuResponse data) {
        this.requestUrl = requestUrl;
        this.requestBody = requestBody;
        this.tag = tag;
        if (data != null) {
            if (data.getPoi() != null) {
                this.poiId = data.getPoi().getId();
            }
            if (data.getGoodsPoiCategories() != null) {
                this.categoryCount = data.getGoodsPoiCategories().size();
            }
        }
    }
}
