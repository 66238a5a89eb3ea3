package com.sankuai.waimai.store.network.rxsupport;

import com.sankuai.waimai.store.repository.net.SCApiException;

import rx.Subscriber;

/**
 * The end of a store request's chain: its value, or its failure as an SCApiException.
 */
public abstract class ApiSubscriber<T> extends Subscriber<T> {

    public abstract void onSuccess(T value);

    public abstract void onFailure(SCApiException exception);

    @Override
    public void onNext(T value) {
        onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e instanceof SCApiException ? (SCApiException) e : new SCApiException(e));
    }

    @Override
    public void onCompleted() {
    }
}
