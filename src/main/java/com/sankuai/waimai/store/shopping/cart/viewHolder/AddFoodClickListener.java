/*
 * Handles a tap on a cart row's plus button by asking the store's cart operator to add one more of
 * the row's food. It reads the poi id from the holder's poiManager. It reads the food, section
 * index, position and special-type flag from the bound CartOrderItem, and creates an
 * AddFoodCallback to receive the result. The request passes two PatchProxy checkpoints, one for
 * OrderManager and one for OrderPlatformManager, before it reaches addFood with that poi's
 * ShopCart. Exceptions along the way are logged and the tap is dropped.
 */
package com.sankuai.waimai.store.shopping.cart.viewHolder;

import android.app.Activity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.exceptions.ErrorCodeException;
import com.sankuai.waimai.store.order.OrderAddFoodCallback;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.platform.domain.core.order.CartOrderItem;
import com.sankuai.waimai.store.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCartItem;
import com.sankuai.waimai.store.platform.domain.core.shopcart.calculator.CartCalculator;
import com.sankuai.waimai.store.platform.domain.core.shopcart.callback.ShopCartCallback;
import com.sankuai.waimai.store.platform.domain.manager.order.OrderPlatformManager;

public final class AddFoodClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured when bind attached this listener, so a tap acts on the item the row showed at that
     * moment.
     */
    public final CartOrderItem cartOrderItem;
    public final FoodItemViewHolder foodItemViewHolder;

    public AddFoodClickListener(FoodItemViewHolder foodItemViewHolder, CartOrderItem cartOrderItem) {
        this.foodItemViewHolder = foodItemViewHolder;
        this.cartOrderItem = cartOrderItem;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
            return;
        }
        ShopCartItem shopCartItem = this.cartOrderItem.shopCartItem;
        // A row without a cart item ignores the tap; this check sits outside the try block, before
        // any other work.
        if (shopCartItem == null) {
            return;
        }
        try {
            // typeFlag is 1 for TYPE_SPECIAL items and 0 for every other type, and travels
            // unchanged to addFood.
            int typeFlag = this.cartOrderItem.type == CartOrderItem.TYPE_SPECIAL ? 1 : 0;
            // addFood is handed an Activity, so a row whose context is not one ignores the tap and
            // no callback method runs.
            if (!(FoodItemViewHolder.getItemView(this.foodItemViewHolder).getContext() instanceof Activity)) {
                return;
            }
            OrderManager orderManager = OrderManager.getInstance();
            Activity activity = (Activity) FoodItemViewHolder.getAddItemView(this.foodItemViewHolder).getContext();
            long poiId = this.foodItemViewHolder.poiManager.getPoiId();
            OrderedFood food = this.cartOrderItem.shopCartItem.food;
            int sectionIndex = this.cartOrderItem.sectionIndex;
            int position = this.cartOrderItem.position;
            // One callback per tap, tied back to this listener so it can reach the holder's page
            // data and views.
            AddFoodCallback callback = new AddFoodCallback(this, shopCartItem);
            Object[] orderArgs = new Object[]{activity, new Long(poiId), food, sectionIndex, position, typeFlag, callback};
            // A patch on OrderManager's add path receives the same arguments and takes over the
            // whole request.
            if (PatchProxy.isSupport(orderArgs, orderManager, OrderManager.changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(orderArgs, orderManager, OrderManager.changeQuickRedirect, false, "");
                return;
            }
            // While the cart calculator is busy the tap is dropped silently and the callback is
            // never told.
            if (CartCalculator.getInstance().isCalculating()) {
                return;
            }
            // A missing food, spu or sku reaches the callback as an ErrorCodeException with code
            // 2, so onError runs instead of the cart call.
            if (food == null) {
                ShopCartCallback.notifyError(new ErrorCodeException(2, ""), callback);
                return;
            }
            if (food.spu == null || food.sku == null) {
                ShopCartCallback.notifyError(new ErrorCodeException(2, ""), callback);
                return;
            }
            OrderPlatformManager platformManager = orderManager.platformManager;
            // The order-level callback is given orderManager, the view callback and poiId. The
            // platform's inner CartResultCallback is then built around it for the same poi.
            OrderAddFoodCallback orderCallback = new OrderAddFoodCallback(orderManager, callback, poiId);
            Object[] platformArgs = new Object[]{activity, new Long(poiId), food, sectionIndex, position, typeFlag, orderCallback};
            if (PatchProxy.isSupport(platformArgs, platformManager, OrderPlatformManager.changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(platformArgs, platformManager, OrderPlatformManager.changeQuickRedirect, false, "");
                return;
            }
            // Both the cart operator and the ShopCart are looked up by poiId, so the add goes to
            // the cart of the store this holder shows.
            platformManager.getCartOperator(poiId).addFood(activity, food, sectionIndex, position, typeFlag, platformManager.getShopCart(poiId), platformManager.new CartResultCallback(poiId, orderCallback));
        } catch (Exception e) {
            LogUtil2.log(e);
        }
    }
}
