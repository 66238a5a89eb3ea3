/*
 * Declares the callbacks a goods-list template offers its helper blocks: category lookup and
 * selection, cart access, scroll control, fetch and loading notices, and the dot tracker used for
 * reporting. SuperMarketBackTopView drives it on a back-to-top click: it calls onFetchEnd, reports
 * through the dot tracker, then calls scrollToTop after a delay it picks from getScrollOffset.
 */
package com.sankuai.waimai.store.goods.list.templet.newmarket;

import android.support.annotation.NonNull;

import com.sankuai.waimai.store.goods.list.templet.newmarket.dot.NewMarketDotTracker;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.shopping.cart.ui.ShopCartController;

import java.util.List;

public interface NewMarketCallback {
    int getCategoryIndex(GoodsPoiCategory goodsPoiCategory);

    void updateCategorySpus(GoodsPoiCategory goodsPoiCategory, int i, List<Long> list);

    void onSpuSelected(GoodsSpu goodsSpu, GoodsPoiCategory goodsPoiCategory);

    void onCategoryChanged(GoodsPoiCategory category, GoodsPoiCategory old);

    /**
     * Paired with onFetchEnd. ShopAllSpuView answers these by asking its page host to refresh and
     * to mark the data loaded.
     */
    void onFetchStart(boolean z);

    boolean isSpuInCart(GoodsSpu goodsSpu);

    void onSpuAdded(GoodsSpu goodsSpu, GoodsPoiCategory goodsPoiCategory);

    void selectCategory(GoodsPoiCategory goodsPoiCategory);

    void onFetchEnd(boolean z);

    GoodsPoiCategory getCurrentCategory();

    void setScrollEnabled(boolean enabled);

    void setScrollForbidden(boolean forbidden);

    String getPageName();

    void setEmptyState(boolean empty);

    ShopCartController getCartView();

    GoodsPoiCategory getSelectedCategory();

    void clearSelection();

    long getPoiId();

    PoiManager getPoiInfo();

    void onPageShown();

    void onPageHidden();

    void onReload();

    boolean isLoading();

    void hideCategoryPanel();

    int getScrollOffset();

    int getTabCount();

    /**
     * Must return a tracker, not null, because SuperMarketBackTopView calls reportBackTopClick on
     * the result without a check.
     */
    @NonNull
    NewMarketDotTracker getDotTracker();

    void scrollToTop();

    /**
     * A category's goods start (true) or stop loading.
     */
    void onLoadingChanged(boolean loading);
}
