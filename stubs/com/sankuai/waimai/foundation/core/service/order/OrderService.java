// Stand-in for the maker's platform order service (not served), which takes a prepared order into
// the host app's checkout: here the app's own, as the restaurant cart goes there (the order's
// preview, v7/order/preview, then the checkout page with it).
package com.sankuai.waimai.foundation.core.service.order;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.waimai.business.order.submit.SubmitOrderManager;
import com.sankuai.waimai.business.order.submit.SubmitOrderNavigator;
import com.sankuai.waimai.bussiness.order.base.net.OrderApi;
import com.sankuai.waimai.business.order.api.submit.constants.SubmitSourceConstants;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;

import java.util.HashMap;
import java.util.Map;

public final class OrderService {
    private static final OrderService INSTANCE = new OrderService();

    public static OrderService getInstance() {
        return INSTANCE;
    }

    public void perOrder(OrderParams params) {
        if (params == null) {
            return;
        }
        final Context context = AppContextHolder.getContext();
        Map<String, String> fields = new HashMap<>();
        fields.put("poi_id", String.valueOf(params.poiId));
        fields.put("token", String.valueOf(SubmitOrderManager.getInstance().getToken()));
        fields.put("foods", new Gson().toJson(params.productList));
        RetrofitHelper.subscribe(RetrofitHelper.getService(OrderApi.class).previewOrder(fields),
                new RetrofitHelper.ResponseSubscriber<BaseResponse<JsonElement>>() {
                    @Override
                    public void onNext(BaseResponse<JsonElement> response) {
                        if (response != null && response.code == 0 && response.data != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString(SubmitOrderNavigator.KEY_PREVIEW_DATA, response.data.toString());
                            bundle.putString(SubmitOrderNavigator.KEY_SOURCE, SubmitSourceConstants.FROM_SUPERMARKET);
                            Router.open(context, PageUris.orderConfirm, bundle);
                        } else if (response != null && !TextUtils.isEmpty(response.msg)) {
                            ToastUtils.show(context, response.msg);
                        }
                    }
                }, context);
    }
}
