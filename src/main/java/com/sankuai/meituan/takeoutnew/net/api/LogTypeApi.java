/*
 * Declares Retrofit form POSTs for ad impression logs and user info, each sending one string
 * field.
 */
package com.sankuai.meituan.takeoutnew.net.api;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

import rx.Observable;

public interface LogTypeApi {
    @POST("v7/app/adImpLogs")
    @FormUrlEncoded
    Observable<BaseResponse<String>> reportADLog(@Field("data") String data);

    /**
     * Both user info calls hit the same path and differ only in which form field they send.
     */
    @POST("v6/app/userinfo")
    @FormUrlEncoded
    Observable<BaseResponse> uploadUnionId(@Field("unionid") String unionId);

    @POST("v6/app/userinfo")
    @FormUrlEncoded
    Observable<BaseResponse> uploadUserInfo(@Field("notify_status") String notifyStatus);
}
