package com.sankuai.waimai.store.goods.list.sniffer;

import com.sankuai.waimai.store.platform.domain.core.poi.Poi;

/**
 * What a goods request that went wrong reports: the request (its url, parameters and tag) and the
 * store it asked for, when the cart knows it.
 */
public final class SGGoodListSnifferProductsModel {
    public String requestUrl;
    public String requestConfig;
    public String tag;
    public long poiId;
    public int buzType;

    public SGGoodListSnifferProductsModel(String requestUrl, String requestConfig, String tag, Poi poi) {
        this.requestUrl = requestUrl;
        this.requestConfig = requestConfig;
        this.tag = tag;
        if (poi != null) {
            this.poiId = poi.getId();
            this.buzType = poi.getBuzType();
        }
    }
}
