package com.meituan.android.common.locate.remote;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

/**
 * The trace server: uploads recorded points (its answer carries the trace commands), starts and
 * stops a trace.
 */
public interface INaviInfoApi {

    @POST("locate/api/v2/trace/upload")
    Call<ResponseBody> upload(@Body RequestBody body);

    @POST("locate/api/v2/trace/start")
    Call<ResponseBody> startTrace(@Body RequestBody body);

    @POST("locate/api/v2/trace/stop")
    Call<ResponseBody> stopTrace(@Body RequestBody body);
}
