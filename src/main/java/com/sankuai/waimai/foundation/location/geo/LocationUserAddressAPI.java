package com.sankuai.waimai.foundation.location.geo;

import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.waimai.foundation.location.model.HistoryAddress;

import rx.Observable;

public interface LocationUserAddressAPI {

    @POST("v7/user/address/getaddr")
    Observable<HistoryAddress> fetchNewHistoryAddress(@Query("type") String type,
                                                      @Query("wm_poi_id") String wmPoiId);
}
