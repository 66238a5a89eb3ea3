package com.sankuai.waimai.platform.capacity.network.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.meituan.android.common.candy.MtRetrofitInterceptor;
import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.waimai.platform.capacity.log.ErrorCodeMapper;
import com.sankuai.waimai.platform.capacity.network.interceptor.ResponseInterceptorManager;
import com.sankuai.waimai.platform.net.interceptor.okhttp.LogInterceptor;
import com.sankuai.waimai.platform.net.interceptor.okhttp.MockInterceptor;
import com.sankuai.waimai.platform.net.interceptor.okhttp.SignatureInterceptor;
import com.sankuai.waimai.platform.net.service.NetServiceConfig;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Makes the API services (on the base URL and Gson of the config registered for each, see
 * ServiceRegistry) and runs their calls: off the main thread, answering on it, each subscription
 * kept under a tag so that a page can cancel its requests. The several names of each call are
 * one call. The calls go out on an OkHttp 2 client with the platform's request interceptors (the
 * path's signature, the request log, the API mock).
 */
public final class RetrofitHelper {

    public static final String DEFAULT_TAG = "default";
    public static final String defaultTag = DEFAULT_TAG;
    public static final String REQUEST_TAG = DEFAULT_TAG;
    public static final String DEFAULT_CONFIG = DEFAULT_TAG;

    private static final Map<String, Object> SERVICES = new ConcurrentHashMap<>();
    private static RawCall.Factory callFactory;
    private static final Map<Object, List<Subscription>> REQUESTS = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                command.run();
            } else {
                MAIN.post(command);
            }
        }
    });

    /** Hears a call's answer: onNext with the body, or onError. */
    public abstract static class ResponseSubscriber<T> extends Subscriber<T> {
        /** Prepares the answer on the request's thread, before onNext has it on the main thread. */
        public T map(T response) {
            return response;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }
    }

    /** A ResponseSubscriber for answers of any type. */
    public abstract static class ResponseCallback extends ResponseSubscriber<Object> {
    }

    private RetrofitHelper() {
    }

    // ---- services

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> api) {
        NetServiceConfig config = ServiceRegistry.get(api);
        if (config == null) {
            throw new IllegalStateException("no network config for " + api.getName() + ": the network is not set up");
        }
        String baseUrl = config.getBaseUrl();
        String key = api.getName() + "@" + baseUrl;
        Object service = SERVICES.get(key);
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .callFactory(callFactory())
                    .addInterceptor(ResponseInterceptorManager.getInstance())
                    .addInterceptor(new MtRetrofitInterceptor(AppContextHolder.getContext()))
                    .addConverterFactory(GsonConverterFactory.create(config.getGson()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(api);
            SERVICES.put(key, service);
        }
        return (T) service;
    }

    private static synchronized RawCall.Factory callFactory() {
        if (callFactory == null) {
            OkHttpClient client = new OkHttpClient();
            client.interceptors().add(new SignatureInterceptor());
            client.interceptors().add(new LogInterceptor(ErrorCodeMapper.getInstance()));
            client.interceptors().add(new MockInterceptor());
            callFactory = OkHttpCallFactory.create(client);
        }
        return callFactory;
    }

    public static <T> T create(Class<T> api) {
        return getService(api);
    }

    public static <T> T createService(Class<T> api) {
        return getService(api);
    }

    public static <T> T getApi(Class<T> api) {
        return getService(api);
    }

    /** Forgets the services made, so that the next ones use the configs as they are now. */
    public static void clearServices() {
        SERVICES.clear();
    }

    // ---- calls

    /** Runs the call for the subscriber (which may be null), kept under the tag; answers on the main thread. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Subscription subscribe(Observable observable, Subscriber subscriber, final Object tag) {
        Subscriber target = subscriber != null ? subscriber : new ResponseSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
            }
        };
        if (target instanceof ResponseSubscriber) {
            final ResponseSubscriber mapper = (ResponseSubscriber) target;
            observable = observable.map(new Func1() {
                @Override
                public Object call(Object response) {
                    return mapper.map(response);
                }
            });
        }
        final Subscription subscription = observable.subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD).subscribe(target);
        synchronized (REQUESTS) {
            List<Subscription> list = REQUESTS.get(tag);
            if (list == null) {
                list = new ArrayList<>();
                REQUESTS.put(tag, list);
            }
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).isUnsubscribed()) {
                    list.remove(i);
                }
            }
            list.add(subscription);
        }
        return subscription;
    }

    public static Subscription request(Observable observable, Subscriber subscriber, Object tag) {
        return subscribe(observable, subscriber, tag);
    }

    public static Subscription execute(Observable observable, Subscriber subscriber, Object tag) {
        return subscribe(observable, subscriber, tag);
    }

    public static Subscription addRequest(Observable observable, Subscriber subscriber, Object tag) {
        return subscribe(observable, subscriber, tag);
    }

    /** Cancels the calls kept under the tag that are still running. */
    public static void cancel(Object tag) {
        List<Subscription> list;
        synchronized (REQUESTS) {
            list = REQUESTS.remove(tag);
        }
        if (list != null) {
            for (Subscription subscription : list) {
                subscription.unsubscribe();
            }
        }
    }

    public static void cancelRequest(Object tag) {
        cancel(tag);
    }

    public static void cancelRequests(Object tag) {
        cancel(tag);
    }
}
