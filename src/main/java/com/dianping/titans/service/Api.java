/*
 * Declares the HTTP calls of this service layer as Retrofit-style methods, each taking its full
 * target address through @Url. The GET methods fetch bridge results, raw bodies and config lists,
 * and the POST methods send a JSONObject body.
 */
package com.dianping.titans.service;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface Api {
    @GET
    Call<BridgeResult> bridgeAccess(@Url String url, @QueryMap(encoded = true) Map<String, String> fields);

    @GET
    Call<ResponseBody> load(@Url String url);

    @GET
    Call<List<ServiceConfig>> getServiceConfig(@Url String url);

    @POST
    Call<BundleModels.BundleManifest> getOffBundles(@Url String url, @Body JSONObject jo);

    @POST
    Call<ResponseBody> postJSON(@Url String url, @Body JSONObject jo);
}
