package com.sankuai.waimai.business.restaurant;

import com.sankuai.waimai.business.restaurant.poicontainer.WMRestaurantActivity;

public final class WMRestaurantRouter extends com.sankuai.waimai.router.activity.c {
    /**
     * Routes to WMRestaurantActivity by passing that class to the superclass constructor, with no
     * per-request logic.
     */
    public WMRestaurantRouter() {
        super(WMRestaurantActivity.class);
    }
}
