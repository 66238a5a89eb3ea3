package com.meituan.android.common.locate.remote;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * The network locate server: the device's cells and access points in, a location out; the
 * request body gzipped and scrambled, or plain JSON.
 */
public interface IGearsLocatorApi {

    @POST("locate/v2/sdk/loc?gzipped=1&encryptv=1")
    Call<ResponseBody> sendWithGzipped(@Query("ci") String ci, @Body RequestBody body);

    @POST("locate/v2/sdk/loc?gzipped=0")
    Call<ResponseBody> sendWithPlain(@Query("ci") String ci, @Body RequestBody body);
}
