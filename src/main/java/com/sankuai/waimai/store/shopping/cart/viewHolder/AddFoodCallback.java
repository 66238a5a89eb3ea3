/*
 * Reports the result of a plus-button tap back to the cart row that started it.
 * AddFoodClickListener creates one instance per tap and passes in the tapped ShopCartItem. On
 * success it sends a tracking event built from the holder's page key, poi id and container type,
 * the item's sku and spu ids, and a 1/0 box-fee flag. On error it shows the exception message as a
 * toast over the row. Each handler first lets a registered PatchProxy patch take the call.
 */
package com.sankuai.waimai.store.shopping.cart.viewHolder;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.exceptions.ErrorCodeException;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCart;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCartItem;
import com.sankuai.waimai.store.platform.domain.core.shopcart.callback.ShopCartCallback;
import com.sankuai.waimai.store.util.ToastUtils;

public final class AddFoodCallback extends ShopCartCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The row's FoodItemViewHolder is reached through this listener for poiManager, pageConfig and
     * the item view used as the toast's context.
     */
    public final AddFoodClickListener addFoodClickListener;
    /**
     * The item as it was when tapped; the sku and spu ids sent on success are read from its food.
     */
    public final ShopCartItem shopCartItem;

    public AddFoodCallback(AddFoodClickListener addFoodClickListener, ShopCartItem shopCartItem) {
        this.addFoodClickListener = addFoodClickListener;
        this.shopCartItem = shopCartItem;
    }

    @Override
    public final void onSuccess(ShopCart shopCart) {
        if (PatchProxy.isSupport(new Object[]{shopCart}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{shopCart}, this, changeQuickRedirect, false, "");
            return;
        }
        // A failure while building the event, such as an absent food, sku or spu, is logged rather
        // than thrown, so tracking cannot disturb the cart result.
        try {
            // has_package_fee is 1 when showBoxFee() is true and 0 otherwise, matching the box-fee
            // row the holder displays.
            JudasTracker.create(AddFoodCallback.this.addFoodClickListener.foodItemViewHolder.pageConfig.pageKey, "").put("", Long.valueOf(AddFoodCallback.this.addFoodClickListener.foodItemViewHolder.poiManager.getPoiId())).put("container_type", Integer.valueOf(AddFoodCallback.this.addFoodClickListener.foodItemViewHolder.poiManager.getContainerType())).put("", Long.valueOf(shopCartItem.food.sku.getSkuId())).put("", Long.valueOf(shopCartItem.food.spu.getId())).put("has_package_fee", Integer.valueOf(shopCartItem.showBoxFee() ? 1 : 0)).send();
        } catch (Exception e) {
            LogUtil2.log(e);
        }
    }

    @Override
    public final void onError(ErrorCodeException errorCodeException) {
        if (PatchProxy.isSupport(new Object[]{errorCodeException}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{errorCodeException}, this, changeQuickRedirect, false, "");
        } else if (!TextUtils.isEmpty(errorCodeException.getMessage())) {
            ToastUtils.show(FoodItemViewHolder.getCallbackItemView(AddFoodCallback.this.addFoodClickListener.foodItemViewHolder).getContext(), errorCodeException.getMessage());
        }
    }

    @Override
    public final void onFinish() {
        // Unless a patch takes the call, finishing an add needs no work here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
    }
}
