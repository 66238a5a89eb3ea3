package com.sankuai.waimai.bussiness.order.detail.network.httpmodel;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.sankuai.waimai.bussiness.order.base.net.OrderApi;
import com.sankuai.waimai.bussiness.order.detail.network.request.FeedbackRequest;
import com.sankuai.waimai.bussiness.order.detail.network.response.ServiceReplyResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.modular.network.model.AbsHttpModel;

import rx.Observable;

/** Loads the number of unread customer-service replies shown on the order detail's bar. */
public final class OrderFeedbackHttpModel extends AbsHttpModel<FeedbackRequest, ServiceReplyResponse> {

    public OrderFeedbackHttpModel(Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    @Override
    public Observable<BaseResponse<ServiceReplyResponse>> loadFromNetwork(FeedbackRequest request) {
        return RetrofitHelper.getService(OrderApi.class).getServiceReply();
    }
}
