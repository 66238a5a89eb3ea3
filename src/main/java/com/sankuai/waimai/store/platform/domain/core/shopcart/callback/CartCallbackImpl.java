package com.sankuai.waimai.store.platform.domain.core.shopcart.callback;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.waimai.store.exceptions.ErrorCodeException;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCart;
import com.sankuai.waimai.store.shopping.cart.block.CartBlock;
import com.sankuai.waimai.store.shopping.cart.ui.ShopCartController;
import com.sankuai.waimai.store.util.ToastUtils;

/**
 * The cart callback of a goods' add button: once added, a dot flies from the button (view) to the
 * page's cart panel, if it has one; a failure shows its message.
 */
public class CartCallbackImpl extends ShopCartCallback {
    private final View view;
    private final ShopCartController controller;
    public final int source;

    public CartCallbackImpl(View view, ShopCartController controller) {
        this(view, controller, 0);
    }

    public CartCallbackImpl(View view, ShopCartController controller, int source) {
        this.view = view;
        this.controller = controller;
        this.source = source;
    }

    @Override
    public void onSuccess(ShopCart shopCart) {
        if (controller != null && view != null) {
            CartBlock.playAddAnimation(view, controller.getCartIcon(), (ViewGroup) view.getRootView().findViewById(android.R.id.content));
        }
    }

    @Override
    public void onFailure(ErrorCodeException exception) {
        if (view != null && exception != null && !TextUtils.isEmpty(exception.getMessage())) {
            ToastUtils.show(view.getContext(), exception.getMessage());
        }
    }
}
