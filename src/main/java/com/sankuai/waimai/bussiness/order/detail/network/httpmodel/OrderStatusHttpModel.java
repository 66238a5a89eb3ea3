package com.sankuai.waimai.bussiness.order.detail.network.httpmodel;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.sankuai.waimai.bussiness.order.base.net.OrderApi;
import com.sankuai.waimai.bussiness.order.detail.network.request.OrderStatusRequest;
import com.sankuai.waimai.bussiness.order.detail.network.response.OrderDetailResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.modular.network.model.AbsHttpModel;

import rx.Observable;

/** Loads an order's status (state, rider, map card, buttons). */
public final class OrderStatusHttpModel extends AbsHttpModel<OrderStatusRequest, OrderDetailResponse> {

    public OrderStatusHttpModel(Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    @Override
    public Observable<BaseResponse<OrderDetailResponse>> loadFromNetwork(OrderStatusRequest request) {
        return RetrofitHelper.getService(OrderApi.class).getOrderStatus(request.requestType, request.orderId, request.poiId, request.notificationState);
    }
}
