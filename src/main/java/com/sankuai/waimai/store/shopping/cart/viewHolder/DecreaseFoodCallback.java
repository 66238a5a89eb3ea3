/*
 * Reports the result of a minus-button tap back to the cart row that started it.
 * DecreaseFoodClickListener creates one instance per tap with the tapped ShopCartItem. On success
 * it sends a tracking event with the holder's page key, poi id and container type plus the item's
 * sku and spu ids; unlike the add path, no box-fee flag is sent. On error it shows the exception
 * message as a toast over the row. Each handler first lets a registered PatchProxy patch take the
 * call.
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

public final class DecreaseFoodCallback extends ShopCartCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gives access to the row's FoodItemViewHolder for poiManager, pageConfig and the toast's
     * context.
     */
    public final DecreaseFoodClickListener decreaseFoodClickListener;
    /**
     * The item as it was when tapped; the tracked sku and spu ids come from its food.
     */
    public final ShopCartItem shopCartItem;

    public DecreaseFoodCallback(DecreaseFoodClickListener decreaseFoodClickListener, ShopCartItem shopCartItem) {
        this.decreaseFoodClickListener = decreaseFoodClickListener;
        this.shopCartItem = shopCartItem;
    }

    @Override
    public final void onSuccess(ShopCart shopCart) {
        if (PatchProxy.isSupport(new Object[]{shopCart}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{shopCart}, this, changeQuickRedirect, false, "");
            return;
        }
        // Building the event throws if the item's food, sku or spu is absent; the exception is
        // logged so the cart result is unaffected.
        try {
            JudasTracker.create(DecreaseFoodCallback.this.decreaseFoodClickListener.foodItemViewHolder.pageConfig.pageKey, "").put("", Long.valueOf(DecreaseFoodCallback.this.decreaseFoodClickListener.foodItemViewHolder.poiManager.getPoiId())).put("container_type", Integer.valueOf(DecreaseFoodCallback.this.decreaseFoodClickListener.foodItemViewHolder.poiManager.getContainerType())).put("", Long.valueOf(shopCartItem.food.sku.getSkuId())).put("", Long.valueOf(shopCartItem.food.spu.getId())).send();
        } catch (Exception e) {
            LogUtil2.log(e);
        }
    }

    @Override
    public final void onError(ErrorCodeException errorCodeException) {
        if (PatchProxy.isSupport(new Object[]{errorCodeException}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{errorCodeException}, this, changeQuickRedirect, false, "");
        } else if (!TextUtils.isEmpty(errorCodeException.getMessage())) {
            ToastUtils.show(FoodItemViewHolder.getDecItemView(DecreaseFoodCallback.this.decreaseFoodClickListener.foodItemViewHolder).getContext(), errorCodeException.getMessage());
        }
    }

    @Override
    public final void onFinish() {
        // Without a patch, finishing a decrease needs no work here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
    }
}
