package com.meituan.android.common.locate.remote;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Sends the SDK's log records to the locate server through retrofit.
 */
public class RetrofitNetworkRequester {

    /** The log server: takes one gzipped log file. */
    interface IAlogApi {
        @POST("locate/v2/sdk/error")
        Call<ResponseBody> upload(@Header("gzipped") String gzipped, @Body RequestBody body);
    }

    private final IAlogApi api;

    public RetrofitNetworkRequester(Retrofit retrofit) {
        this.api = retrofit.create(IAlogApi.class);
    }

    /** Posts the gzipped bytes; true when the server answers "success": true. */
    public boolean sendAlogRecord(byte[] bytes) throws IOException {
        if (bytes == null) {
            return false;
        }
        Response<ResponseBody> response = api.upload("1", RequestBodyBuilder.build(bytes, "application/octet-stream")).execute();
        if (response == null || response.body() == null) {
            return false;
        }
        try {
            return new JSONObject(response.body().string()).optBoolean("success", false);
        } catch (JSONException e) {
            return false;
        }
    }
}
