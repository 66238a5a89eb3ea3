package com.sankuai.waimai.platform.capacity.network.interceptor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Shows each API answer to the business interceptor that start-up sets (BusinessInterceptorInit)
 * before its caller gets it: the answer's code and message with its request, on the main thread.
 * RetrofitHelper adds this to every API service.
 */
public final class ResponseInterceptorManager implements Interceptor {

    private static final ResponseInterceptorManager INSTANCE = new ResponseInterceptorManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public interface BusinessInterceptor {
        /** Whether the answer was taken care of here. */
        boolean intercept(Context context, Request request, BaseResponse baseResponse);
    }

    public volatile BusinessInterceptor businessInterceptor;

    public static ResponseInterceptorManager getInstance() {
        return INSTANCE;
    }

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        final Request request = chain.request();
        RawResponse response = chain.proceed(request);
        final BusinessInterceptor interceptor = businessInterceptor;
        if (interceptor == null || response.body() == null) {
            return response;
        }
        ResponseBody body = response.body();
        byte[] bytes = body.bytes();
        BaseResponse answer;
        try {
            answer = gson.fromJson(new String(bytes, StandardCharsets.UTF_8), BaseResponse.class);
        } catch (RuntimeException e) {
            answer = null;
        }
        if (answer != null) {
            final BaseResponse baseResponse = answer;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    interceptor.intercept(AppContextHolder.context, request, baseResponse);
                }
            });
        }
        return new RawResponse.Builder(response)
                .body(ResponseBody.create(new ByteArrayInputStream(bytes), body.contentType(), bytes.length))
                .build();
    }
}
