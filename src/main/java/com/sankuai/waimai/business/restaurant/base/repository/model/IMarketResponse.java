package com.sankuai.waimai.business.restaurant.base.repository.model;

import com.sankuai.waimai.platform.domain.core.shop.PoiCategory;

import java.util.List;

/**
 * A shop's menu as the goods list reads it: its categories, the bought and operation areas, the
 * chosen category and goods.
 */
public interface IMarketResponse {

    long getPoiId();

    List<GoodsPoiCategory> getGoodsPoiCategories();

    OperationPoiCategory getOperationPoiCategory();

    BoughtPoiCategory getBoughtPoiCategory();

    PoiCategory getSelectPoiCategory();

    long getChosenSpuId();

    boolean getChosenSpuNeedAdd();

    boolean hasVolumeBoard();
}
