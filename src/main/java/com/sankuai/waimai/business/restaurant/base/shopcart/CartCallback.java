package com.sankuai.waimai.business.restaurant.base.shopcart;

import com.sankuai.waimai.platform.domain.manager.exceptions.ShopCartException;

/**
 * Outcome of a cart operation: onStart, then onSuccess (or onError / onCancel), then onComplete.
 * Every method is optional; the static dispatchers skip a null callback.
 */
public abstract class CartCallback {

    public void onStart() {
    }

    /**
     * The cart after the operation; the default hands over to onSuccess().
     */
    public void onSuccess(CartData cartData) {
        onSuccess();
    }

    public void onSuccess() {
    }

    public void onCartChanged(CartData cartData) {
    }

    /**
     * The default hands over to onFailure.
     */
    public void onError(ShopCartException exception) {
        onFailure(exception);
    }

    public void onFailure(ShopCartException exception) {
    }

    public void onCancel() {
    }

    public void onComplete() {
    }

    public static void dispatchSuccess(CartData cartData, CartCallback callback) {
        if (callback != null) {
            callback.onSuccess(cartData);
        }
    }

    public static void dispatchError(ShopCartException exception, CartCallback callback) {
        if (callback != null) {
            callback.onError(exception);
        }
    }

    public static void dispatchCancel(CartCallback callback) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    public static void dispatchComplete(CartCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * An operation that could not start: the error, then completion.
     */
    public static void notifyFailure(ShopCartException exception, CartCallback callback) {
        dispatchError(exception, callback);
        dispatchComplete(callback);
    }
}
