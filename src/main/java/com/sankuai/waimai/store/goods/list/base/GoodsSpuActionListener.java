/*
 * Actions on one goods item: open it with its source map, add it to a store's cart from a tapped
 * view, and reach the cart controller.
 */
package com.sankuai.waimai.store.goods.list.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.shopping.cart.ui.ShopCartController;

import java.util.Map;

public interface GoodsSpuActionListener {

    void onSpuClick(Activity context, GoodsSpu spu, Map<String, Object> goodsSource);

    void onSpuAddToCart(Context context, View v, long poiId, GoodsSpu spu);

    ShopCartController getShoppingCartView();
}
