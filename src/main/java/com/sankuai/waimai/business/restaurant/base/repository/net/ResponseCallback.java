package com.sankuai.waimai.business.restaurant.base.repository.net;

import com.sankuai.waimai.platform.modular.network.error.ApiException;

/**
 * The outcome of a restaurant request: the parsed data, or the error.
 */
public abstract class ResponseCallback<T> {

    public abstract void onSuccess(T data);

    public void onError(ApiException exception) {
    }
}
