package com.sankuai.waimai.business.page.citydelivery.block.poilist.model;

import com.sankuai.waimai.platform.domain.core.poi.Poi;

import java.io.Serializable;

/**
 * Serializable Poi subtype for the city-delivery list; it adds no fields.
 */
public class CityDeliveryPoi extends Poi implements Serializable {
}
