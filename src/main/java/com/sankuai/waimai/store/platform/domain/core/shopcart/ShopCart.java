package com.sankuai.waimai.store.platform.domain.core.shopcart;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.store.platform.domain.core.order.ShopCartPrice;
import com.sankuai.waimai.store.platform.domain.core.shopcart.calculator.vo.MemberBarInfo;
import com.sankuai.waimai.store.platform.domain.core.shopcart.tip.CartTipHolder;
import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class ShopCart implements Serializable {
    public double totalPriceWithoutPlus;
    public CartTipHolder tipHolder;
    public Iterator<ShopCartPocket> pocketIterator;
    public int foodCount;
    public CartTipHolder cartTipHolder;
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<ShopCartPocket> defaultPockets;
    public int discountFoodCount;
    public List<Object> items;
    public MemberBarInfo memberBarInfo;
    public int newCustomerFoodCount;
    public int nxFoodCount;
    public int plusDiscountFoodCount;
    public List<ShopCartPocket> plusPockets;
    public List<ShopCartPocket> pockets;
    public ShopCartPrice price;
    public List<ShopCartPocket> secondaryPockets;
    public Object thresholdInfo;

    public CartTipHolder getCartTipHolder() {
        return cartTipHolder;
    }

    public int getFoodCount() {
        return foodCount;
    }

    public Iterator<ShopCartPocket> getPocketIterator() {
        return pocketIterator;
    }

    public CartTipHolder getTipHolder() {
        return tipHolder;
    }

    public double getTotalPriceWithoutPlus() {
        return totalPriceWithoutPlus;
    }
}
