package com.sankuai.waimai.platform.capacity.network.rxsupport;

import com.sankuai.waimai.platform.modular.network.error.ApiException;

import rx.Subscriber;

/**
 * Hears a stream: each value in onResponse, a failure as an ApiException in onFailure.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    public abstract void onResponse(T t);

    public abstract void onFailure(ApiException e);

    @Override
    public void onNext(T t) {
        onResponse(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e instanceof ApiException ? (ApiException) e : new ApiException(e));
    }

    @Override
    public void onCompleted() {
    }
}
