package com.dianping.titans.js;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One call from a page's script: the method, its arguments as text and as JSON, the callback id
 * the answer goes to, and the page address.
 */
public class JsBean {

    public String method;
    public String args;
    public JSONObject argsJson = new JSONObject();
    public String callbackId;
    public String url;

    /** Reads a call message: {"method": ..., "args": {...}, "callbackId": ...}. */
    public static JsBean parse(String message, String url) throws JSONException {
        JSONObject json = new JSONObject(message);
        JsBean bean = new JsBean();
        bean.method = json.getString("method");
        Object args = json.opt("args");
        if (args instanceof JSONObject) {
            bean.argsJson = (JSONObject) args;
        } else if (args instanceof String && ((String) args).length() > 0) {
            bean.argsJson = new JSONObject((String) args);
        }
        bean.args = bean.argsJson.toString();
        bean.callbackId = json.optString("callbackId", null);
        bean.url = url;
        return bean;
    }
}
