/*
 * Declares a POST with no parameters to v6/location/upload, returned as an Rx Observable.
 */
package com.sankuai.waimai.business.page.home.upload;

import com.sankuai.meituan.retrofit2.http.POST;

import rx.Observable;

public interface LocationUploadApi {
    @POST("v6/location/upload")
    Observable<LocationUploadResponse> uploadLocation();
}
