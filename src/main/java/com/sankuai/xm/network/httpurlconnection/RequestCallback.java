package com.sankuai.xm.network.httpurlconnection;

import com.sankuai.xm.network.HttpResponse;
import com.sankuai.xm.network.NetworkError;

/**
 * Told of a request's steps; onFinish comes before onSuccess or onFailure.
 */
public abstract class RequestCallback {
    public void onEnqueue(String url) {
    }

    public void onStart() {
    }

    public void onFinish() {
    }

    public void onSuccess(HttpResponse response) {
    }

    public void onFailure(NetworkError error) {
    }
}
