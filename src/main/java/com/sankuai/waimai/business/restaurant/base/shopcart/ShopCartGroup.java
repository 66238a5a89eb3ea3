package com.sankuai.waimai.business.restaurant.base.shopcart;

import java.util.ArrayList;
import java.util.List;

/**
 * A pocket of the cart: its rows, their box fees (total) and the pocket's amount.
 */
public class ShopCartGroup {
    public List<ShopCartItem> items = new ArrayList<>();
    public double amount;
    public double total;
}
