package com.sankuai.waimai.store.base.net;

import android.support.annotation.NonNull;

import com.meituan.android.singleton.CallFactorySingleton;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

import java.lang.reflect.ParameterizedType;

/**
 * A repository over one service S, made on the server and JSON reader its provider gives.
 */
public abstract class BaseRepository<S> {
    protected final S service;

    @SuppressWarnings("unchecked")
    protected BaseRepository() {
        ServiceProvider provider = createServiceProvider();
        Class<S> type = (Class<S>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        service = new Retrofit.Builder()
                .baseUrl(provider.createApiHost().getBaseUrl())
                .callFactory(CallFactorySingleton.getInstance())
                .addConverterFactory(GsonConverterFactory.create(provider.createGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(type);
    }

    @NonNull
    public abstract ServiceProvider createServiceProvider();
}
