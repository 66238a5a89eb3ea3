package com.sankuai.waimai.store.controller;

import android.content.Context;
import android.view.View;

import com.sankuai.waimai.store.order.OrderManager;

/**
 * 购物车按钮随本店购物车商品数刷新：有商品时按钮为激活状态
 */
public final class CartCountHelper {

    private CartCountHelper() {
    }

    public static void refresh(Context context, long poiId, View cartView) {
        cartView.setActivated(OrderManager.getInstance().getGoodsNum(poiId) > 0);
    }
}
