package com.sankuai.waimai.platform.capacity.ad;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

import rx.Observable;

/**
 * The ad log API: uploads a batch of ad log URLs under the log's name.
 */
public interface CpcApi {

    @POST("v1/ad/log/upload")
    @FormUrlEncoded
    Observable<BaseResponse> uploadLogData(@Field("log_name") String logName, @Field("log_data") String logData);
}
