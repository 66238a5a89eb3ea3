package com.sankuai.waimai.store.platform.shop.interfaces;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.shopping.cart.ui.ShopCartController;

import java.util.Map;

/**
 * Store code of a package with no first-commit file (written from its callers): a store page's
 * goods list presenter (the page shows it: onVisible), and what its list asks of the page.
 */
public interface ShopCallbacks {

    void onVisible();

    /**
     * The page's side of a goods list: adding goods (the cell and its view), opening a goods'
     * detail, the cart bar, and moving the page's header.
     */
    interface ShopCallback {
        void onGoodsItemClick(Context context, View view, long poiId, GoodsSpu spu);

        ShopCartController getCartView();

        void onGoodsDetailOpen(Activity activity, GoodsSpu spu, Map<String, Object> params);

        void scrollHeaderToMin(boolean animate);

        void scrollHeaderToDefault(boolean animate);

        /**
         * The next move of the header comes from the user; a page that does not tell such moves
         * apart ignores it.
         */
        default void setUserTriggered(boolean triggered) {
        }

        /**
         * A goods was shown on the list, with its report's values; a page that keeps no report of
         * its own ignores it.
         */
        default void reportSpuExpose(Activity activity, GoodsSpu spu, Map<String, Object> params) {
        }
    }
}
