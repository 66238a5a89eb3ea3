package com.sankuai.waimai.store.goods.list.delegate;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.sankuai.waimai.store.base.LifecycleCallback;
import com.sankuai.waimai.store.goods.list.model.GoodsListState;
import com.sankuai.waimai.store.newwidgets.PrioritySmoothNestedScrollView;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.shopping.cart.ui.ShopCartController;

import java.util.Map;

/**
 * Page host for goods list delegates. GoodsListLifecycleDelegate registers itself through
 * registerLifecycle when it is constructed.
 */
public interface GoodsListPageHost extends GoodsListContext {

    void refresh();

    void onSpuClick(Activity context, GoodsSpu spu, Map<String, Object> goodsSource);

    void onSpuAddToCart(Context context, View v, long poiId, GoodsSpu spu);

    void onDataLoaded();

    /**
     * Called from GoodsListLifecycleDelegate's constructor, before that delegate has set its
     * poiManager.
     */
    void registerLifecycle(LifecycleCallback callback);

    /**
     * Callers may rely on a non-null model.
     */
    @NonNull
    GoodsListState getGoodsListModel();

    ShopCartController getShoppingCartView();

    PrioritySmoothNestedScrollView getNestedScrollView();

    int getCurrentPosition();

    void updatePoiId(long poiId);

    /**
     * The name of the menu's selected category (the main list's title).
     */
    String getCategoryName();

    /**
     * Where the page was opened from (the link's "from").
     */
    String getSourceTag();

    /**
     * The main list went back to its top: the page scrolls back to show its header.
     */
    void onBackToTop();

    /**
     * Shows the menu category of this code: the page goes to its all-goods tab.
     */
    void openCategory(String categoryCode);
}
