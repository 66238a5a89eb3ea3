package com.meituan.android.neohybrid.shark;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.HashMap;

/**
 * Description: 任意地址的 Shark 表单请求，返回原始响应体
 */
public interface SharkRequestService {
    @FormUrlEncoded
    @POST
    Call<ResponseBody> requestVarShark(@Url String url, @FieldMap HashMap<String, String> params);
}
