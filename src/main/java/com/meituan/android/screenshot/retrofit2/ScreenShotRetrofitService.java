package com.meituan.android.screenshot.retrofit2;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.MultipartBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.POST;

/**
 * 截屏图片上传，返回 {"success": ..., "path": 图片地址}
 */
public interface ScreenShotRetrofitService {

    @POST("screenshot/upload")
    Call<ResponseBody> uploadImage(MultipartBody.Part file);
}
