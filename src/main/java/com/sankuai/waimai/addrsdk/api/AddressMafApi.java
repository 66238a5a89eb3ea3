package com.sankuai.waimai.addrsdk.api;

import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.waimai.addrsdk.mvp.bean.AddressSearchResponse;

import rx.Observable;

/**
 * Place search around a point ("longitude,latitude") or by keyword within a city.
 */
public interface AddressMafApi {
    @GET("v1/place/search")
    Observable<AddressSearchResponse> search(@Query("query") String query, @Query("city_id") String cityId, @Query("location") String location,
                                             @Query("page_index") String pageIndex, @Query("page_size") String pageSize, @Query("source") String source,
                                             @Query("biz_type") String bizType, @Query("user_id") String userId, @Query("uuid") String uuid,
                                             @Query("app_version") String appVersion, @Query("platform") String platform, @Query("scene") String scene,
                                             @Query("channel") String channel, @Query("device_type") String deviceType, @Query("extra_info") String extraInfo,
                                             @Query("request_id") String requestId);
}
