package com.sankuai.waimai.business.restaurant.base.shopcart;

import com.sankuai.waimai.platform.domain.core.order.OrderedFood;

/**
 * One row of the cart: the ordered food (spu, sku, attributes, count) and the text the cart shows
 * under its name.
 */
public class ShopCartItem {
    public OrderedFood food;
    public String descText;
    public String cartPoiPicUrl;

    public ShopCartItem() {
    }

    public ShopCartItem(OrderedFood food) {
        this.food = food;
    }

    public String getDescText() {
        return descText;
    }

    public int getFoodCount() {
        return food == null ? 0 : food.getCount();
    }

    public void setFoodCount(int count) {
        if (food != null) {
            food.setCount(count);
        }
    }
}
