package com.sankuai.waimai.addrsdk.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.waimai.addrsdk.retrofit.interceptor.HostRewriteInterceptor;
import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * The address SDK's own Retrofit. Requests go to the base URL given at init, through
 * HostRewriteInterceptor; replies are delivered on the main thread and can be cancelled by tag.
 */
public final class AddressRetrofit {
    public static final Object defaultTag = new Object();
    private static final Scheduler MAIN = Schedulers.from(new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    });
    private static final Map<Object, List<Subscription>> subscriptions = new HashMap<>();
    private static String baseUrl;
    private static Retrofit retrofit;

    /**
     * Sets the address API's base URL, ending in "/".
     */
    public static synchronized void init(String url) {
        baseUrl = url;
        retrofit = null;
    }

    public static synchronized boolean isInitialized() {
        return baseUrl != null;
    }

    public static synchronized <T> T create(Class<T> service) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                    .callFactory(OkHttpCallFactory.create(new OkHttpClient()))
                    .addInterceptor(new HostRewriteInterceptor())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }

    public static <T> Subscription execute(Observable<T> observable, Subscriber<? super T> subscriber) {
        return subscribe(observable, subscriber, defaultTag);
    }

    public static <T> Subscription subscribe(Observable<T> observable, Subscriber<? super T> subscriber) {
        return subscribe(observable, subscriber, defaultTag);
    }

    public static <T> Subscription subscribe(Observable<T> observable, Subscriber<? super T> subscriber, Object tag) {
        Subscription subscription = observable.subscribeOn(Schedulers.io()).observeOn(MAIN).subscribe(subscriber);
        synchronized (subscriptions) {
            List<Subscription> list = subscriptions.get(tag);
            if (list == null) {
                list = new ArrayList<>();
                subscriptions.put(tag, list);
            }
            list.add(subscription);
        }
        return subscription;
    }

    /**
     * Unsubscribes every request started under the tag; their callbacks no longer run.
     */
    public static void cancel(Object tag) {
        List<Subscription> list;
        synchronized (subscriptions) {
            list = subscriptions.remove(tag);
        }
        if (list != null) {
            for (Subscription subscription : list) {
                subscription.unsubscribe();
            }
        }
    }

    /**
     * A subscriber that ignores completion; onNext and onError carry the outcome.
     */
    public abstract static class RequestSubscriber<T> extends Subscriber<T> {
        @Override
        public void onCompleted() {
        }
    }
}
