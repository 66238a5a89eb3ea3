/*
 * Declares one Retrofit endpoint that posts the app-version mapping as a form field and yields the
 * A/B test strategy wrapped in a BaseResponse, as an rx Observable.
 */
package com.sankuai.meituan.takeoutnew.net.api;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.waimai.platform.capacity.abtest.ABTestStrategy;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

import rx.Observable;

public interface SCApi {
    @POST("v6/exp/strategy")
    @FormUrlEncoded
    Observable<BaseResponse<ABTestStrategy>> getABTestStrategy(@Field("wm_appversion_mapping") String appVersionMapping);
}
