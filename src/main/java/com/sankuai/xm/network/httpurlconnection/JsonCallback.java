package com.sankuai.xm.network.httpurlconnection;

import com.sankuai.xm.network.HttpResponse;
import com.sankuai.xm.network.NetworkError;

import org.json.JSONObject;

/**
 * A request callback that reads the answer as a JSON object. A body that is not JSON, or a
 * handler that throws, ends as a failure with code -1.
 */
public abstract class JsonCallback extends RequestCallback {
    public abstract void onSuccess(JSONObject json) throws Exception;

    public abstract void onFailure(int code, String message);

    @Override
    public final void onSuccess(HttpResponse response) {
        try {
            onSuccess(new JSONObject(response.body));
        } catch (Exception e) {
            onFailure(-1, e.toString());
        }
    }

    @Override
    public final void onFailure(NetworkError error) {
        onFailure(error.code, error.message);
    }
}
