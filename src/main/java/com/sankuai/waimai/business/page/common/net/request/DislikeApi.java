/*
 * Three form-encoded POST calls check, add and cancel a dislike of a shop, each keyed by
 * wm_poi_id. Only the check returns a typed DislikeStatus.
 */
package com.sankuai.waimai.business.page.common.net.request;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.waimai.business.page.common.list.model.DislikeStatus;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

import rx.Observable;

public interface DislikeApi {
    @FormUrlEncoded
    @POST("v6/user/dislike/check")
    Observable<BaseResponse<DislikeStatus>> checkDislike(@Field("wm_poi_id") long j);

    /**
     * Only adding a dislike sends a reason_code, as a String; cancel takes just the shop id.
     */
    @FormUrlEncoded
    @POST("v6/user/dislike/add")
    Observable<BaseResponse<Object>> dislike(@Field("wm_poi_id") long j, @Field("reason_code") String str);

    @FormUrlEncoded
    @POST("v6/user/dislike/cancel")
    Observable<BaseResponse<Object>> cancelDislike(@Field("wm_poi_id") long j);
}
