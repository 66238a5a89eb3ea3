package com.sankuai.waimai.addrsdk.api;

import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.waimai.addrsdk.mvp.bean.BaseResponse;
import com.sankuai.waimai.addrsdk.mvp.bean.TagBean;
import com.sankuai.waimai.addrsdk.mvp.bean.TagListData;

import java.util.Map;

import rx.Observable;

public interface AddressTagApi {
    @GET("v1/address/tag/list")
    Observable<BaseResponse<TagListData>> list(@QueryMap Map<String, String> commonParams);

    /**
     * params is {"address_name": ...}; the reply is the tag that suits that address.
     */
    @GET("v1/address/tag/recommend")
    Observable<BaseResponse<TagBean>> recommend(@Query("params") String params, @QueryMap Map<String, String> commonParams);
}
