/*
 * Declares Retrofit POST endpoints, relative to the configured base URL, for the A/B test
 * strategy, app load info and share reminders, each returning an rx Observable of a BaseResponse.
 */
package com.sankuai.meituan.takeoutnew.net.api;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.takeoutnew.net.response.LoadInfo;
import com.sankuai.waimai.platform.capacity.abtest.ABTestStrategy;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

import rx.Observable;

public interface WmApi {
    /**
     * Neither form-encoded nor given fields, so it posts to the same path as SCApi's call but
     * without the app-version mapping.
     */
    @POST("v6/exp/strategy")
    Observable<BaseResponse<ABTestStrategy>> getABTestStrategy();

    @POST("v7/loadInfo")
    @FormUrlEncoded
    Observable<BaseResponse<LoadInfo>> getLoadInfo(@Field("app_pn") String appPackageName, @Field("width") int width, @Field("height") int height, @Field("last_time_latitude") long lastTimeLatitude, @Field("last_time_longitude") long lastTimeLongitude);

    @POST("v6/act/share/envelope")
    @FormUrlEncoded
    Observable<BaseResponse> shareRemind(@Field("order_id_view") String orderIdView, @Field("url_key") String urlKey, @Field("share_channel") String shareChannel);
}
