package com.sankuai.waimai.business.address.selfdelivery;

import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.waimai.business.address.selfdelivery.model.SelfDeliveryPoiListResponse;

import rx.Observable;

/**
 * 自提地图页的门店请求：用户位置（经纬度乘以 10^6）附近可自提的门店。
 */
public interface SelfDeliveryApi {

    @POST("v6/selfdelivery/poilist")
    Observable<SelfDeliveryPoiListResponse> getPoiList(@Query("latitude") String latitude,
            @Query("longitude") String longitude);
}
