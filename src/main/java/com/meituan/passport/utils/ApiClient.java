package com.meituan.passport.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.passport.api.AccountApi;
import com.meituan.passport.converter.RetrofitServiceProxy;
import com.meituan.passport.exception.PassportException;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.waimai.platform.net.NetConstants;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import rx.exceptions.Exceptions;

/**
 * The passport server's API, on the host the app's host setting gives for "passport". An answer
 * is unwrapped from its "data"; an answer with an "error" fails with a PassportException.
 */
public final class ApiClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String HOST_KEY = "passport";
    private static String baseUrl;
    private static AccountApi api;

    public static synchronized AccountApi getApi() {
        String url = NetConstants.hostProvider.getHost(HOST_KEY) + "/";
        if (api == null || !url.equals(baseUrl)) {
            Gson gson = new Gson();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .callFactory(OkHttpCallFactory.create(new OkHttpClient()))
                    .addConverterFactory(new ResultConverterFactory(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            api = new RetrofitServiceProxy(retrofit).create(AccountApi.class);
            baseUrl = url;
        }
        return api;
    }

    /** Reads the passport server's answer: its data, or its error. */
    static final class ResultConverterFactory extends Converter.Factory {
        private final Gson gson;

        ResultConverterFactory(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody body) throws IOException {
                    JsonElement element = new JsonParser().parse(body.string());
                    JsonObject object = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
                    if (object.has("error") && object.get("error").isJsonObject()) {
                        JsonObject error = object.getAsJsonObject("error");
                        JsonElement data = error.get("data");
                        throw Exceptions.propagate(new PassportException(
                                error.has("message") ? error.get("message").getAsString() : "",
                                error.has("code") ? error.get("code").getAsInt() : 0,
                                data == null || data.isJsonNull() ? null : data.isJsonPrimitive() ? data.getAsString() : data.toString()));
                    }
                    return gson.fromJson(object.has("data") ? object.get("data") : element, type);
                }
            };
        }
    }
}
