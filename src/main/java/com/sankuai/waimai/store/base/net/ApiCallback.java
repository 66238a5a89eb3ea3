package com.sankuai.waimai.store.base.net;

import com.sankuai.waimai.store.repository.net.SCApiException;

/**
 * What a store request reports: onStart, then onSuccess with the data (onEmpty for an answer
 * without data, which hands on to onSuccess with null) or onError with the failure (which hands on
 * to onFailure), then onFinish.
 */
public abstract class ApiCallback<T> {

    public void onStart() {
    }

    public void onSuccess(T data) {
    }

    public void onEmpty() {
        onSuccess(null);
    }

    public void onError(SCApiException exception) {
        onFailure(exception);
    }

    public void onFailure(SCApiException exception) {
    }

    public void onFinish() {
    }
}
