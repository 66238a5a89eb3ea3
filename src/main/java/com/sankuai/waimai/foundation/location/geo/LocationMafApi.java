package com.sankuai.waimai.foundation.location.geo;

import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.waimai.foundation.location.model.WholeRegeoResponse;

import rx.Observable;

/**
 * 反地址解析接口
 */
public interface LocationMafApi {
    @GET("v1/location/regeo")
    Observable<WholeRegeoResponse> getWholeRegeoInfo(@Query("key") String key, @Query("location") String location,
                                                     @Query("source") String source, @Query("scenario") String scenario);
}
