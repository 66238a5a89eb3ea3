package com.sankuai.waimai.platform.widget.dial.domain.net;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.widget.dial.domain.model.PrivacyInfo;

import rx.Observable;

/** The order backend's privacy number requests. */
public interface OrderPrivacyInfoApi {

    @FormUrlEncoded
    @POST("v6/order/privacyphone/query")
    Observable<BaseResponse<PrivacyInfo.PrivacyData>> getPrivacyInfo(@Field("wm_order_id") String orderId, @Field("phones") String phones, @Field("privacy_num") String privacyNum, @Field("type") int type);

    @FormUrlEncoded
    @POST("v6/order/privacyphone/bind")
    Observable<BaseResponse<PrivacyInfo.PrivacyData>> bindPrivacyNum(@Field("wm_order_id") String orderId, @Field("phones") String phones, @Field("privacy_num") String privacyNum, @Field("type") int type);
}
