package com.sankuai.waimai.business.restaurant;

import com.sankuai.waimai.business.restaurant.orderagain.OrderAgainHandler;
import com.sankuai.waimai.router.common.IPageAnnotationInit;
import com.sankuai.waimai.router.common.PageAnnotationHandler;

/**
 * Route table of the restaurant pages: the shop page (PageUris.restaurant), the self-pickup shop
 * (PageUris.selfDeliveryShop: BusinessTypeRouter picks its page by business_type), order again
 * (PageUris.orderAgain) and a goods' detail (PageUris.goodsDetail).
 */
public class RestaurantRouteInit implements IPageAnnotationInit {
    @Override
    public void init(PageAnnotationHandler handler) {
        handler.register("/restaurant", new WMRestaurantRouter());
        handler.register("/selfdeliveryshop", new BusinessTypeRouter());
        handler.register("/orderagain", new OrderAgainHandler());
        handler.register("/goodsdetail", new GoodDetailRouter());
    }
}
