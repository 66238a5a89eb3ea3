package com.sankuai.waimai.mach.manager.download.service;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Streaming;
import com.sankuai.meituan.retrofit2.http.Url;

/**
 * Fetches a bundle file by its full URL.
 */
public interface FileDownloadService {
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
