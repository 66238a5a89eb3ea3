package com.sankuai.xm.network.httpurlconnection;

import com.sankuai.xm.network.HttpRequest;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * A request with parameters: sent as a JSON body when jsonBody is set, else as a form body. With
 * no parameters it is a GET.
 */
public class RequestHandle extends HttpRequest {
    public boolean jsonBody;
    protected Map<String, Object> params;

    public RequestHandle(String url) {
        super(url);
    }

    public final void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public final Object getParam(String key) {
        return params == null ? null : params.get(key);
    }

    public final void putParam(String key, Object value) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(key, value);
    }

    public final void setCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public String getBody() {
        if (params == null) {
            return null;
        }
        if (jsonBody) {
            headers.put("Content-Type", "application/json");
            return new JSONObject(params).toString();
        }
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return body.toString();
    }
}
