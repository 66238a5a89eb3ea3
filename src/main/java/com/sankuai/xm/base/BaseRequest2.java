package com.sankuai.xm.base;

import com.sankuai.xm.network.BaseRequest;
import com.sankuai.xm.network.httpurlconnection.JsonCallback;
import com.sankuai.xm.network.httpurlconnection.retry.DefaultRetryStrategy;

import java.util.Map;

/**
 * A JSON request of the chat SDK with a JSON callback and a retry strategy.
 */
public class BaseRequest2 extends BaseRequest {
    public BaseRequest2(String url, Map<String, Object> params, JsonCallback callback) {
        super(url, params);
        this.callback = callback;
    }

    public BaseRequest2(String url, JsonCallback callback) {
        this(url, null, callback);
    }

    public final void setRetryStrategy(DefaultRetryStrategy strategy) {
        this.retryPolicy = strategy;
    }

    public final DefaultRetryStrategy getRetryStrategy() {
        return retryPolicy;
    }
}
