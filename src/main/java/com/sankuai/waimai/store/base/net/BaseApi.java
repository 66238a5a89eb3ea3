package com.sankuai.waimai.store.base.net;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.singleton.CallFactorySingleton;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.waimai.store.repository.net.SCApiException;

import java.lang.reflect.ParameterizedType;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A store API: its service S made on the server of its config, and request, which runs a call of
 * it for a callback. Each API object belongs to an owner (ApiCache); the owner's requests end
 * together (RequestManager.cancel).
 */
public abstract class BaseApi<S> {
    protected final S apiService;
    /**
     * Set by ApiCache when the object is kept for its owner.
     */
    Object owner;

    @SuppressWarnings("unchecked")
    protected BaseApi() {
        Class<S> service = (Class<S>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        NetConfig config = createConfigFactory().createConfig();
        apiService = new Retrofit.Builder()
                .baseUrl(config.getBaseUrl())
                .callFactory(CallFactorySingleton.getInstance())
                .addConverterFactory(config instanceof ServiceProvider ? GsonConverterFactory.create(((ServiceProvider) config).createGson()) : GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(service);
    }

    @NonNull
    public abstract ConfigFactory createConfigFactory();

    /**
     * Runs the call off the main thread and tells the callback on it: onStart, then onSuccess with
     * the data of an answer with code 0 (onEmpty when it has none), or onError (a failed answer, with its data, or a network
     * failure), then onFinish.
     */
    protected <T> void request(final ApiCallback<T> callback, Observable<BaseResponse<T>> call) {
        if (callback != null) {
            callback.onStart();
        }
        Subscription subscription = call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<T>>() {
                    @Override
                    public void onNext(BaseResponse<T> response) {
                        if (callback == null) {
                            return;
                        }
                        if (response != null && response.code == 0 && response.data == null) {
                            callback.onEmpty();
                        } else if (response != null && response.code == 0) {
                            callback.onSuccess(response.data);
                        } else {
                            String message = response == null || TextUtils.isEmpty(response.msg) ? null : response.msg.toString();
                            SCApiException exception = new SCApiException(response == null ? SCApiException.CODE_SERVER : (int) response.code, message);
                            exception.data = response == null ? null : response.data;
                            callback.onError(exception);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(new SCApiException(e));
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onFinish();
                        }
                    }
                });
        RequestManager.add(owner, subscription);
    }
}
