package com.sankuai.waimai.store.platform.domain.core.shopcart;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.store.platform.domain.core.order.ShopCartPrice;
import com.sankuai.waimai.store.platform.domain.core.shopcart.calculator.CartCalculator;
import com.sankuai.waimai.store.platform.domain.core.shopcart.calculator.ThresholdTipCalculator;
import com.sankuai.waimai.store.platform.domain.core.shopcart.calculator.vo.MemberBarInfo;
import com.sankuai.waimai.store.platform.domain.core.shopcart.callback.ShopCartCallback;
import com.sankuai.waimai.store.platform.domain.core.shopcart.tip.CartTipHolder;
import com.sankuai.waimai.store.platform.domain.manager.order.OrderRequest;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A store's cart: its goods in pockets (pockets for the normal buy type, secondaryPockets for the
 * other), and what the calculators work out from them (prices, tips, counts of discounted goods).
 */
public class ShopCart extends CartSnapshot {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<ShopCartPocket> defaultPockets;
    public List<ShopCartPocket> plusPockets = new ArrayList<>();
    public ShopCartPrice price = new ShopCartPrice();
    public CartTipHolder cartTipHolder;
    public MemberBarInfo memberBarInfo;
    public ThresholdTipCalculator.ThresholdInfo thresholdInfo;
    public double totalPriceWithoutPlus;
    public int discountFoodCount;
    public int newCustomerFoodCount;
    public int nxFoodCount;
    public int plusDiscountFoodCount;

    public ShopCart() {
        pockets = new ArrayList<>();
        secondaryPockets = new ArrayList<>();
    }

    /**
     * Prices the request's cart for the store and tells the callback.
     */
    public void calculate(PoiManager poiManager, OrderRequest request, ShopCartCallback callback) {
        CartCalculator.getInstance().calculate(poiManager, request.shopCart, null, callback);
    }

    public CartTipHolder getCartTipHolder() {
        return cartTipHolder;
    }

    /**
     * The pockets of both buy types, the normal ones first.
     */
    public Iterator<ShopCartPocket> getPocketIterator() {
        List<ShopCartPocket> all = new ArrayList<>();
        if (pockets != null) {
            all.addAll(pockets);
        }
        if (secondaryPockets != null) {
            all.addAll(secondaryPockets);
        }
        return all.iterator();
    }

    /**
     * Every goods in the cart, as ordered.
     */
    public List<OrderedFood> getOrderedFoods() {
        List<OrderedFood> foods = new ArrayList<>();
        Iterator<ShopCartPocket> iterator = getPocketIterator();
        while (iterator.hasNext()) {
            ShopCartPocket pocket = iterator.next();
            if (pocket != null && pocket.items != null) {
                for (ShopCartItem item : pocket.items) {
                    if (item != null && item.food != null) {
                        foods.add(item.food);
                    }
                }
            }
        }
        return foods;
    }

    /**
     * How many goods the cart holds in all.
     */
    public int getFoodCount() {
        int count = 0;
        for (OrderedFood food : getOrderedFoods()) {
            count += food.getCount();
        }
        return count;
    }

    public double getTotalPriceWithoutPlus() {
        return totalPriceWithoutPlus;
    }

    /**
     * Whether any of these goods is in the cart.
     */
    public boolean containsSpus(List<GoodsSpu> spus) {
        if (spus == null) {
            return false;
        }
        for (OrderedFood food : getOrderedFoods()) {
            for (GoodsSpu spu : spus) {
                if (spu != null && spu.getId() == food.getSpuId()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void clear() {
        pockets.clear();
        secondaryPockets.clear();
        plusPockets.clear();
        defaultPockets = null;
        cartTipHolder = null;
        thresholdInfo = null;
        totalPriceWithoutPlus = 0;
        discountFoodCount = 0;
        newCustomerFoodCount = 0;
        nxFoodCount = 0;
        plusDiscountFoodCount = 0;
    }
}
