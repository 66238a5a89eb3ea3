/*
 * Serializable response type that adds access to a Poi on top of IMarketResponse.
 */
package com.sankuai.waimai.store.repository.model;

import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.shop.model.IMarketResponse;

import java.io.Serializable;

/**
 * 分类响应
 */
public interface MarketPoiResponse extends IMarketResponse, Serializable {
    Poi getPoi();
}
