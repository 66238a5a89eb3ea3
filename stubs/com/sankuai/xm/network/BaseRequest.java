// Stand-in for the maker's chat SDK (not served): a JSON request of the SDK; with a merge handler, equal requests
// that wait together go out as one.
package com.sankuai.xm.network;

import com.sankuai.xm.network.httpurlconnection.RequestHandle;
import com.sankuai.xm.network.httpurlconnection.merge.RequestMerger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class BaseRequest extends RequestHandle {
    protected RequestMerger mergeHandler;

    public BaseRequest(String url, Map<String, Object> params) {
        super(url);
        this.params = params;
        this.jsonBody = true;
    }

    /**
     * The body; by default the parameters.
     */
    public JSONObject toJson() throws JSONException {
        return params == null ? new JSONObject() : new JSONObject(params);
    }

    @Override
    public String getBody() {
        headers.put("Content-Type", "application/json");
        try {
            return toJson().toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    @Override
    public boolean isMergeable() {
        return mergeHandler != null;
    }

    @Override
    public String getMergeKey() {
        return mergeHandler == null ? null : mergeHandler.getKey();
    }

    @Override
    public long getMergeDelay() {
        return 200L;
    }

    @Override
    public void merge(HttpRequest other) {
        if (mergeHandler != null && other instanceof BaseRequest) {
            mergeHandler.merge((BaseRequest) other, this);
        }
    }
}
