package com.sankuai.waimai.restaurant.shopcart.ui;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.shopcart.ShopCartItem;

import java.util.List;

/**
 * 购物车面板的商品来源：记下最近一次加减的变化和价格，购物车展开或收起时清空
 */
public abstract class GoodsProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View cartView;
    protected final OrderManager orderManager;
    public Change lastChange;
    public double[] lastPrices;

    public GoodsProvider(OrderManager orderManager) {
        this.orderManager = orderManager;
    }

    public abstract List<ShopCartItem> getGoodsList();

    public void updateGoods(Change change, double... prices) {
        this.lastChange = change;
        this.lastPrices = prices;
    }

    public void resetGoods() {
        this.lastChange = null;
        this.lastPrices = null;
    }

    public enum Change {
        ADD,
        REDUCE,
        CLEAR
    }
}
