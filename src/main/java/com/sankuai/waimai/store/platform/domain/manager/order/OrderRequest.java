package com.sankuai.waimai.store.platform.domain.manager.order;

import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCart;

import java.util.Map;

/**
 * A cart to price, with the request's extra parameters.
 */
public class OrderRequest {
    public ShopCart shopCart;
    public Map<String, Object> params;
}
