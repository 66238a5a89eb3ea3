// Stand-in for the maker's chat SDK (not served): an HTTP request of the SDK: GET, or POST when it has a body. A
// scheduler runs it and tells its callback.
package com.sankuai.xm.network;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.network.httpurlconnection.RequestCallback;
import com.sankuai.xm.network.httpurlconnection.retry.DefaultRetryStrategy;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String url;
    public Map<String, String> headers = new HashMap<>();
    public RequestCallback callback;
    public DefaultRetryStrategy retryPolicy = new DefaultRetryStrategy();
    public int scheduleMode;
    public int executeType;
    public long delay;
    public int connectTimeout;
    public int readTimeout;
    public boolean disableShark;
    public HttpResponse response;
    public RequestError error;

    public HttpRequest(String url) {
        this.url = url;
    }

    public static class RequestError extends NetworkError {
        public HttpRequest request;
        public String url;
        public int channelType;

        public RequestError(int code, String message) {
            super(code, message);
        }
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * The request body; null sends a GET.
     */
    public String getBody() {
        return null;
    }

    public boolean isMergeable() {
        return false;
    }

    public String getMergeKey() {
        return null;
    }

    public long getMergeDelay() {
        return 0L;
    }

    /**
     * Folds an equal request that came while this one waited into this one.
     */
    public void merge(HttpRequest other) {
    }

    /**
     * Ends the request with an error before it ran.
     */
    public void onError(RequestError requestError) {
        error = requestError;
        requestError.request = this;
        requestError.url = url;
        if (callback != null) {
            callback.onFinish();
            callback.onFailure(requestError);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + url + "}";
    }
}
