package com.sankuai.waimai.platform.domain.core.poi;

/**
 * An entry of a store's item lists (coupons and the like) that carries a tag naming its kind.
 */
public interface IPoiItem {

    String getTag();
}
