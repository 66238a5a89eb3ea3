/*
 * Retrofit-style endpoint for posting reports, either as a list of Report objects or as a request
 * body the caller has already built.
 */
package com.meituan.qcs.carrier;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.List;

public interface LeopardService {

    @POST("https://report.example")
    Call<String> report(@Body List<Report> body);

    @POST("https://report.example")
    Call<String> reportRaw(@Body RequestBody body);
}
