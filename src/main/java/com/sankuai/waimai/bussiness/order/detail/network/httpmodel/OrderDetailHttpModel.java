package com.sankuai.waimai.bussiness.order.detail.network.httpmodel;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.sankuai.waimai.bussiness.order.base.model.GetOrderDetailResponse;
import com.sankuai.waimai.bussiness.order.base.net.OrderApi;
import com.sankuai.waimai.bussiness.order.detail.network.request.OrderDetailRequest;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.modular.network.model.AbsHttpModel;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/** Loads an order's detail; its answer is read by GetOrderDetailResponse.fromJson. */
public final class OrderDetailHttpModel extends AbsHttpModel<OrderDetailRequest, GetOrderDetailResponse> {

    public OrderDetailHttpModel(Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    @Override
    public Observable<BaseResponse<GetOrderDetailResponse>> loadFromNetwork(OrderDetailRequest request) {
        return RetrofitHelper.getService(OrderApi.class).getOrderDetail(request.orderId).map(response -> {
            BaseResponse<GetOrderDetailResponse> result = new BaseResponse<>();
            result.code = response.code;
            result.msg = response.msg;
            if (response.data != null) {
                try {
                    result.data = GetOrderDetailResponse.fromJson(new JSONObject(response.data.toString()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            return result;
        });
    }
}
