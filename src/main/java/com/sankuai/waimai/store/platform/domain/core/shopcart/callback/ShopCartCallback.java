package com.sankuai.waimai.store.platform.domain.core.shopcart.callback;

import com.sankuai.waimai.store.exceptions.ErrorCodeException;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCart;

/**
 * What a cart change reports: onSuccess with the cart as it now is, or onError (which hands on to
 * onFailure), then onComplete (also told as onFinish).
 */
public abstract class ShopCartCallback {

    /**
     * Reports the error to the callback, if there is one, and ends it.
     */
    public static void notifyError(ErrorCodeException exception, ShopCartCallback callback) {
        if (callback != null) {
            callback.onError(exception);
            callback.onComplete();
        }
    }

    public void onStart() {
    }

    public void onSuccess(ShopCart shopCart) {
    }

    public void onError(ErrorCodeException exception) {
        onFailure(exception);
    }

    public void onFailure(ErrorCodeException exception) {
    }

    public void onComplete() {
        onFinish();
    }

    public void onFinish() {
    }
}
