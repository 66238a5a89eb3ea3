package com.sankuai.waimai.restaurant.shopcart.viewHolder;

import android.content.Context;
import android.text.TextUtils;

import com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.platform.domain.manager.exceptions.ShopCartException;

/**
 * 购物车里加减商品失败时提示原因
 */
final class CartFailureToast extends CartCallback {
    private final Context context;

    CartFailureToast(Context context) {
        this.context = context;
    }

    @Override
    public void onFailure(ShopCartException exception) {
        if (!TextUtils.isEmpty(exception.getMessage())) {
            ToastUtils.show(context, exception.getMessage());
        }
    }
}
