/*
 * Cart callback that FruitGroupAdapter passes to OrderCartManager.addToCart. On error it shows the
 * exception message as a toast on the list block's activity and logs a delete_food event with that
 * message. Cart changes and success take no action here.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.goodslist;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.log.RestaurantLogConfig;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartData;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.platform.capacity.log.LogReporter;
import com.sankuai.waimai.platform.domain.manager.exceptions.ShopCartException;

public final class DeleteFoodCallback extends CartCallback {
    public static ChangeQuickRedirect patchRedirect;
    private final FruitGroupAdapter fruitGroupAdapter;

    public DeleteFoodCallback(FruitGroupAdapter fruitGroupAdapter) {
        this.fruitGroupAdapter = fruitGroupAdapter;
    }

    /**
     * Cart changes cause no action in this callback.
     */
    @Override
    public void onCartChanged(CartData cartData) {
    }

    @Override
    public void onError(ShopCartException error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, patchRedirect, false, "c0dd3594dea58b9acf4525524fb85577", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, patchRedirect, false, "c0dd3594dea58b9acf4525524fb85577");
            return;
        }
        // The toast is skipped for a null or empty message, but the log report below is still
        // sent, carrying that message as it is.
        if (!TextUtils.isEmpty(error.getMessage())) {
            // The activity is reached through the adapter's package-visible fruitListBlock field.
            ToastUtils.show(fruitGroupAdapter.fruitListBlock.getActivity(), error.getMessage());
        }
        LogReporter.report(new RestaurantLogConfig()
                .setEvent("delete_food").setMessage(error.getMessage()).build());
    }

    @Override
    public void onSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d41899b3e05768afbc74933497ed0919", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d41899b3e05768afbc74933497ed0919");
        }
    }
}
