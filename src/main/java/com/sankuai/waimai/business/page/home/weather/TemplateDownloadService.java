/*
 * Declares a Retrofit GET whose full target comes from the fileUrl argument, with a per-call cache
 * origin, returning the raw body as an Rx Observable.
 */
package com.sankuai.waimai.business.page.home.weather;

import com.sankuai.meituan.retrofit2.CacheOrigin;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Origin;
import com.sankuai.meituan.retrofit2.http.Url;

import rx.Observable;

/**
 * Desc 下载模板的文件。
 */

public interface TemplateDownloadService {

    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl, @Origin CacheOrigin mode);

}
