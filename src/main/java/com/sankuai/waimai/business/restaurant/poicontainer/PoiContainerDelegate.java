package com.sankuai.waimai.business.restaurant.poicontainer;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.shopcart.ShopCartItem;
import com.sankuai.waimai.business.restaurant.framework.BaseBlock;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.restaurant.shopcart.ui.ShopCartStatusView;

import java.util.List;

/**
 * 商家页的页面代理（WMRestaurantActivity.containerDelegate）：页面的订单、购物车状态栏，
 * 以及点状态栏时要通知的监听
 */
public abstract class PoiContainerDelegate extends BaseBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    public OrderManager order;
    public final ViewBlocks viewBlocks = new ViewBlocks();
    public ShopCartListener shopcartListener;

    public static final class ViewBlocks {
        public ShopCartStatusView shopCartStatusView;
    }

    public interface ShopCartListener {
        void onStatusBarClick(Poi poi, List<ShopCartItem> cartItems, boolean closed);
    }
}
