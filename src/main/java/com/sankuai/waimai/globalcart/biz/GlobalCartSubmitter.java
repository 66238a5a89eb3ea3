package com.sankuai.waimai.globalcart.biz;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sankuai.waimai.business.order.submit.SubmitOrderManager;
import com.sankuai.waimai.business.order.submit.SubmitOrderNavigator;
import com.sankuai.waimai.bussiness.order.base.net.OrderApi;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.globalcart.model.CartProduct;
import com.sankuai.waimai.globalcart.model.GlobalCart;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A shop's check-out from the cross-shop cart: after log-in, its checked products are previewed
 * (v7/order/preview) and the checkout opens with the answer, as the restaurant's cart bar does.
 */
public final class GlobalCartSubmitter {
    private final Activity activity;

    public interface SubmitListener {
        /**
         * The shop's preview is asked for: the page ignores taps until it answers.
         */
        void onSubmitStarted(GlobalCart cart);

        /**
         * The preview has answered (or failed): the page takes taps again.
         */
        void onSubmitFinished(GlobalCart cart, boolean opened);
    }

    public GlobalCartSubmitter(Activity activity) {
        this.activity = activity;
    }

    public void submit(final GlobalCart cart, TextView button, final SubmitListener listener) {
        if (cart == null) {
            return;
        }
        UserManager.checkLogin(activity, new Runnable() {
            @Override
            public void run() {
                preview(cart, listener);
            }
        });
    }

    void preview(final GlobalCart cart, final SubmitListener listener) {
        List<CartProduct> products = new ArrayList<>();
        if (cart.productList != null) {
            for (GlobalCart.Product product : cart.productList) {
                if (product != null && product.checked) {
                    products.add(CartProduct.from(product));
                }
            }
        }
        Map<String, String> fields = new HashMap<>();
        fields.put("poi_id", String.valueOf(cart.poiId));
        fields.put("token", String.valueOf(SubmitOrderManager.getInstance().getToken()));
        fields.put("foods", new Gson().toJson(products));
        if (listener != null) {
            listener.onSubmitStarted(cart);
        }
        RetrofitHelper.subscribe(RetrofitHelper.getService(OrderApi.class).previewOrder(fields),
                new RetrofitHelper.ResponseSubscriber<BaseResponse<JsonElement>>() {
                    @Override
                    public void onNext(BaseResponse<JsonElement> response) {
                        boolean opened = response != null && response.code == 0 && response.data != null;
                        if (opened) {
                            Bundle bundle = new Bundle();
                            bundle.putString(SubmitOrderNavigator.KEY_PREVIEW_DATA, response.data.toString());
                            bundle.putString(SubmitOrderNavigator.KEY_SOURCE, "from_globalcart");
                            Router.open(activity, PageUris.orderConfirm, bundle);
                        } else if (response != null && !TextUtils.isEmpty(response.msg)) {
                            ToastUtils.show(activity, response.msg);
                        }
                        if (listener != null) {
                            listener.onSubmitFinished(cart, opened);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onSubmitFinished(cart, false);
                        }
                    }
                }, activity);
    }
}
