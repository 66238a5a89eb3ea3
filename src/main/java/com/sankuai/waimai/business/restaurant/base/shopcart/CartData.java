package com.sankuai.waimai.business.restaurant.base.shopcart;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.business.restaurant.base.manager.order.CartUpdateParams;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.shopcart.calculator.CartCalculator;
import com.sankuai.waimai.business.restaurant.base.shopcart.tip.TipState;

import java.util.ArrayList;
import java.util.List;

/**
 * A shop's cart: its pockets (the first is the current one), the buy-plus groups, the totals and
 * the counts of discounted goods that the last calculation found.
 */
public class CartData extends ShopCartData {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The same list as groups: the pockets the cart shows.
     */
    public List<ShopCartGroup> pocketGroups = groups;
    public List<ShopCartGroup> buyPlusGroups = new ArrayList<>();
    public ShopCartPrice price = new ShopCartPrice();
    public TipState tipState;
    public int discountGoodCount;
    public int discountNxCount;
    public int newUserCount;
    public int lastDiscountedCount;
    public String goodCouponKey;
    public String goodCouponViewId;
    /**
     * Every row of every pocket, rebuilt by update.
     */
    public List<ShopCartItem> cartItems = new ArrayList<>();
    private boolean success = true;

    public TipState getTipState() {
        return tipState;
    }

    /**
     * Whether the last update went through.
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Empties every pocket and the buy-plus groups.
     */
    public void clearAll() {
        for (ShopCartGroup group : groups) {
            if (group != null) {
                group.items.clear();
            }
        }
        buyPlusGroups.clear();
        cartItems.clear();
    }

    /**
     * The current pocket, created on first use.
     */
    public ShopCartGroup currentGroup() {
        if (groups.isEmpty()) {
            groups.add(new ShopCartGroup());
        }
        return groups.get(0);
    }

    /**
     * Recomputes the rows, prices and tips for the shop of order and reports this cart to
     * callback.
     */
    public void update(OrderManager order, CartUpdateParams params, CartCallback callback) {
        cartItems.clear();
        for (ShopCartGroup group : groups) {
            if (group != null) {
                cartItems.addAll(group.items);
            }
        }
        CartCallback checked = new CartCallback() {
            @Override
            public void onSuccess(CartData cartData) {
                success = true;
                CartCallback.dispatchSuccess(cartData, callback);
                CartCallback.dispatchComplete(callback);
            }

            @Override
            public void onError(com.sankuai.waimai.platform.domain.manager.exceptions.ShopCartException exception) {
                success = false;
                CartCallback.notifyFailure(exception, callback);
            }
        };
        CartCalculator.getInstance().calculate(order, this, null, checked);
    }
}
