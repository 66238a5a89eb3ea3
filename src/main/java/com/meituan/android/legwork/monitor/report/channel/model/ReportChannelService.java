package com.meituan.android.legwork.monitor.report.channel.model;

import com.meituan.android.legwork.net.response.ResponseWrapper;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.Map;

/**
 * 监控数据上报接口
 */
public interface ReportChannelService {
    @FormUrlEncoded
    @POST("monitor/report2ES")
    Call<ResponseWrapper<String>> report2ES(@FieldMap Map<String, String> params);
}
