package com.sankuai.waimai.bussiness.order.confirm.collect.request;

import com.sankuai.waimai.bussiness.order.confirm.collect.model.CollectOrderFoodParams;
import com.sankuai.waimai.bussiness.order.confirm.collect.model.CollectOrderFoodResponse;
import com.sankuai.waimai.bussiness.order.confirm.service.AddCollectOrderFoodService;
import com.sankuai.waimai.bussiness.order.confirm.submit.SubmitCallback;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;

/**
 * Asks for the foods that would bring an order up to its coupon or discount.
 */
public final class CollectFoodRequest {
    private CollectFoodRequest() {
    }

    public static void request(CollectOrderFoodParams params, final SubmitCallback callback, Object tag) {
        double spread = Math.max(0, params.couponThreshold - params.canUseCouponPrice);
        RetrofitHelper.subscribe(RetrofitHelper.getService(AddCollectOrderFoodService.class).getOrderFoodList(
                params.couponThreshold, params.canUseCouponPrice, params.couponValue, params.pageId,
                params.type, spread, params.poiFirstCateId),
                new RetrofitHelper.ResponseSubscriber<BaseResponse<CollectOrderFoodResponse>>() {
                    @Override
                    public void onNext(BaseResponse<CollectOrderFoodResponse> response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }
                }, tag);
    }
}
