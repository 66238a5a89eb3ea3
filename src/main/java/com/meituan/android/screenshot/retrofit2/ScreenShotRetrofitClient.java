package com.meituan.android.screenshot.retrofit2;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;

import okhttp3.OkHttpClient;

/**
 * 截屏上传的 Retrofit，请求发往 {@link #baseUrl}
 */
public final class ScreenShotRetrofitClient {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 上传服务的地址，以 "/" 结尾
     */
    public static String baseUrl = "https://screenshot.example/";

    private static ScreenShotRetrofitClient instance;

    public final Retrofit retrofit;

    private ScreenShotRetrofitClient(Context context) {
        retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                .callFactory(OkHttpCallFactory.create(new OkHttpClient()))
                .build();
    }

    public static synchronized ScreenShotRetrofitClient getInstance(Context context) {
        if (instance == null || !instance.retrofit.baseUrl().equals(baseUrl)) {
            instance = new ScreenShotRetrofitClient(context.getApplicationContext());
        }
        return instance;
    }
}
