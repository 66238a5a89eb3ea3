package com.sankuai.waimai.store.platform.shop.model;

import com.sankuai.waimai.platform.domain.core.shop.PoiCategory;
import java.util.List;

public interface IMarketResponse {
    public PoiCategory selectPoiCategory;
    public long poiId;
    public OperationPoiCategory operationPoiCategory;
    public Object inviteCouponsInfo;
    public List<GoodsPoiCategory> goodsPoiCategories;
    public Object chosenSpuNeedAdd;
    public long chosenSpuId;

    public long getChosenSpuId() {
        return chosenSpuId;
    }

    public Object getChosenSpuNeedAdd() {
        return chosenSpuNeedAdd;
    }

    public List<GoodsPoiCategory> getGoodsPoiCategories() {
        return goodsPoiCategories;
    }

    public Object getInviteCouponsInfo() {
        return inviteCouponsInfo;
    }

    public OperationPoiCategory getOperationPoiCategory() {
        return operationPoiCategory;
    }

    public long getPoiId() {
        return poiId;
    }

    public PoiCategory getSelectPoiCategory() {
        return selectPoiCategory;
    }
}
