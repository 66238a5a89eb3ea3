/*
 * Declares one POST endpoint that fetches a user's address list and delivers it as an rx
 * Observable.
 */
package com.sankuai.waimai.foundation.location.geo;

import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.waimai.platform.domain.manager.location.model.AddressListResponse;

import rx.Observable;

public interface LocationUserAddressAPI {

    /**
     * Both arguments are sent as query parameters, not in a request body.
     */
    @POST("v7/user/address/getaddr")
    Observable<AddressListResponse> fetchNewHistoryAddress(@Query("type") String type,
                                                      @Query("wm_poi_id") String wmPoiId);
}
