package com.sankuai.waimai.store.platform.shop.model;

import com.sankuai.waimai.store.platform.domain.core.shop.PoiCategory;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;

import java.util.List;

/**
 * A store menu as the goods list reads it: its categories, the chosen category and goods, and the
 * invite coupon.
 */
public interface IMarketResponse {

    long getPoiId();

    List<GoodsPoiCategory> getGoodsPoiCategories();

    OperationPoiCategory getOperationPoiCategory();

    PoiCategory getSelectPoiCategory();

    long getChosenSpuId();

    boolean getChosenSpuNeedAdd();

    RestMenuResponse.InviteCouponsInfo getInviteCouponsInfo();
}
