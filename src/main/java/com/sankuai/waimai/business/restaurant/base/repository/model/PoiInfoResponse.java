package com.sankuai.waimai.business.restaurant.base.repository.model;

import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.core.poi.WorryFreeInfo;

import java.io.Serializable;

/**
 * A shop's detail page (RestaurantCache.loadPoiInfo): the shop and its worry-free delivery info.
 */
public class PoiInfoResponse implements Serializable {
    public Poi poi;
    public WorryFreeInfo mWorryFreeInfo;
}
