package com.sankuai.waimai.platform.capacity.network.rxsupport;

import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.modular.network.error.ApiException;

import rx.Subscriber;

/**
 * Hears an API call: onSuccess with an answer whose code is 0, onFailure with an ApiException for
 * an answer with another code or for a call that failed.
 */
public abstract class ApiSubscriber<T> extends Subscriber<T> {

    public abstract void onSuccess(T response);

    public abstract void onFailure(ApiException e);

    @Override
    public void onNext(T response) {
        if (response instanceof BaseResponse && !((BaseResponse<?>) response).isSuccess()) {
            BaseResponse<?> answer = (BaseResponse<?>) response;
            onFailure(new ApiException(answer.code, answer.msg));
        } else {
            onSuccess(response);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e instanceof ApiException ? (ApiException) e : new ApiException(e));
    }

    @Override
    public void onCompleted() {
    }
}
