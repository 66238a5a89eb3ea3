package com.sankuai.waimai.business.restaurant.base.manager.order;

import com.sankuai.waimai.business.restaurant.base.shopcart.CartData;

/**
 * What a cart update works on, and what the caller wants handed back with it.
 */
public class CartUpdateParams {
    public CartData cartData;
    public Object payload;
}
