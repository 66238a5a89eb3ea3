package com.sankuai.waimai.business.restaurant.poicontainer.presenter;

import com.sankuai.waimai.business.restaurant.base.repository.model.PoiDetailResponse;
import com.sankuai.waimai.business.restaurant.poicontainer.helper.PoiGoodsHelper;
import com.sankuai.waimai.platform.domain.core.order.OrderRecord;
import com.sankuai.waimai.platform.domain.core.shop.PoiCategory;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;

import java.util.List;

/**
 * The restaurant page's goods list tab (the plain list, the market list or the fruit list), as
 * the page drives it: the shop's menu data, the cart's order for the shop, and where to scroll.
 * Each call that names a poi id is for that shop only: a list showing another shop ignores it.
 */
public interface PoiContainerPresenter {

    void setPoiData(PoiDetailResponse poiDetailResponse);

    void scrollToTop();

    void setOperationsVisible(boolean visible);

    PoiGoodsHelper getGoodsHelper();

    /**
     * Goods of a category were loaded (paged menus).
     */
    void onGoodsListLoaded(long poiId, PoiCategory category, List<GoodsSpu> spus, int totalCount, boolean isFirstScreen, int interval);

    /**
     * The goods with this id in the category with this tag is chosen.
     */
    void onGoodsUpdated(long poiId, String tag, long spuId, boolean jumpToChosen);

    void onSpuAdded(long poiId, String tag, long spuId);

    /**
     * The category with this tag is chosen.
     */
    void onSpuLocated(long poiId, String tag);

    /**
     * An order (its foods) is to be put in the shop's cart.
     */
    void onOrderUpdated(long poiId, OrderRecord orderRecord);

    void onOrderListUpdated(long poiId, List<OrderRecord> records);
}
