package com.sankuai.waimai.foundation.location.geo;

import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.waimai.foundation.location.model.CityResponse;
import com.sankuai.waimai.foundation.location.model.LocationBaseResponse;

import rx.Observable;

/**
 * 根据经纬度查询所在城市
 */
public interface MtMobileApi {
    @GET("v1/location/city")
    Observable<LocationBaseResponse<CityResponse>> getCityInfo(@Query("latlng") String latlng, @Query("tag") String tag);
}
