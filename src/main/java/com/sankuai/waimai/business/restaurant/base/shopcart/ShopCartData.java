package com.sankuai.waimai.business.restaurant.base.shopcart;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a shop's cart, pocket by pocket.
 */
public class ShopCartData {
    public List<ShopCartGroup> groups = new ArrayList<>();
}
