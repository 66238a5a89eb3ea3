package com.meituan.android.legwork.net.manager;

import com.meituan.android.legwork.net.HostManager;
import com.meituan.android.singleton.CallFactorySingleton;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The errand API clients, one of each service interface, on the errand host.
 */
public final class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    private Retrofit retrofit;
    private String baseUrl;

    private ServiceManager() {
    }

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<T> service) {
        String host = HostManager.getInstance().getApiHost();
        if (retrofit == null || !host.equals(baseUrl)) {
            baseUrl = host;
            services.clear();
            retrofit = new Retrofit.Builder()
                    .baseUrl(host)
                    .callFactory(CallFactorySingleton.getInstance())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        Object created = services.get(service);
        if (created == null) {
            created = retrofit.create(service);
            services.put(service, created);
        }
        return (T) created;
    }

    public <T> T create(Class<T> service) {
        return getService(service);
    }
}
