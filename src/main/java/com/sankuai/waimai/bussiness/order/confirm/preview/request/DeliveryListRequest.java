package com.sankuai.waimai.bussiness.order.confirm.preview.request;

import com.sankuai.waimai.bussiness.order.confirm.preview.model.DeliveryListResponse;
import com.sankuai.waimai.bussiness.order.confirm.service.GetPreDeliveryTimeService;
import com.sankuai.waimai.bussiness.order.confirm.submit.SubmitCallback;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.core.location.AddressItem;

/** Asks for the arrival times an order to the address may choose. */
public class DeliveryListRequest {
    private final String businessType;
    private final String poiId;
    private final String orderToken;
    private final int payType;
    private final AddressItem address;
    private final int orderTagType;

    public DeliveryListRequest(String businessType, String poiId, String orderToken, int payType, AddressItem address, int orderTagType) {
        this.businessType = businessType;
        this.poiId = poiId;
        this.orderToken = orderToken;
        this.payType = payType;
        this.address = address;
        this.orderTagType = orderTagType;
    }

    public void execute(Object tag, final SubmitCallback callback) {
        String longitude = address == null ? "" : String.valueOf(address.lng);
        String latitude = address == null ? "" : String.valueOf(address.lat);
        RetrofitHelper.request(RetrofitHelper.getService(GetPreDeliveryTimeService.class).deliveryTimePre(poiId, orderToken, longitude, latitude,
                businessType, String.valueOf(payType), String.valueOf(orderTagType)), new RetrofitHelper.ResponseSubscriber<BaseResponse<DeliveryListResponse>>() {
            @Override
            public void onNext(BaseResponse<DeliveryListResponse> response) {
                callback.onSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e);
            }
        }, tag);
    }
}
