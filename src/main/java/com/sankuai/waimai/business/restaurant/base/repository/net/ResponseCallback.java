package com.sankuai.waimai.business.restaurant.base.repository.net;

import com.sankuai.waimai.platform.modular.network.error.ApiException;

/**
 * The outcome of a restaurant request: onStart when it is sent, then the parsed data, or the error
 * (onError, which tells onFailure its message), then onComplete.
 */
public abstract class ResponseCallback<T> {

    public void onStart() {
    }

    public abstract void onSuccess(T data);

    public void onError(ApiException exception) {
        onFailure(exception.message);
    }

    public void onFailure(String message) {
    }

    public void onComplete() {
    }
}
