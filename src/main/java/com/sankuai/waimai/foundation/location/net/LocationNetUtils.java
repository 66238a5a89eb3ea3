package com.sankuai.waimai.foundation.location.net;

import com.sankuai.waimai.foundation.location.utils.LocationLogUtils;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;

import rx.Observable;
import rx.Subscriber;

/**
 * 定位模块的网络请求：接口由 RetrofitHelper 创建，结果回到主线程
 */
public final class LocationNetUtils {
    public static final String defaultTag = "wm_location";
    public static final Object DEFAULT_OPTIONS = defaultTag;

    /**
     * 请求结果回调
     */
    public interface ResponseCallback<T> {
        void onNext(T response);

        void onError(Throwable e);
    }

    public abstract static class ResponseSubscriber<T> extends RetrofitHelper.ResponseSubscriber<T> {
    }

    private LocationNetUtils() {
    }

    public static <T> T createApi(Class<T> api) {
        return RetrofitHelper.create(api);
    }

    public static <T> T create(Class<T> api) {
        return createApi(api);
    }

    public static <T> void execute(Observable<T> observable, final ResponseCallback<T> callback, Object options) {
        RetrofitHelper.execute(observable, new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e);
            }

            @Override
            public void onNext(T t) {
                callback.onNext(t);
            }
        }, options);
    }

    public static void request(Observable observable, Subscriber subscriber, Object tag) {
        RetrofitHelper.request(observable, subscriber, tag);
    }

    /**
     * 上报定位情况，写入定位日志
     */
    public static void report(String msg) {
        LocationLogUtils.log("report " + msg, null);
    }
}
