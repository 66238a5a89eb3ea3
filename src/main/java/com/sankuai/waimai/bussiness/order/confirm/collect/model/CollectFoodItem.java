package com.sankuai.waimai.bussiness.order.confirm.collect.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;

/** A food the add-more panel offers: the goods, how many the user picked, and what is in the cart. */
public class CollectFoodItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public GoodsSpu spu;
    public double price;
    public String promotionInfo;
    public int stock;
    public int minOrderCount;
    public int selectedCount;
    public int cartCount;
    public int cartId = -1;
    public OrderedFood orderedFood;
}
