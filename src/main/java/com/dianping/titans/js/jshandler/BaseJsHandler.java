package com.dianping.titans.js.jshandler;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHost;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The handler of one script call: exec does the work and answers with jsCallback (success) or
 * jsCallbackError (failure), which run the page's callback for the call.
 */
public abstract class BaseJsHandler {

    private JsHost jsHost;
    private JsBean jsBean;

    public abstract void exec();

    public void setJsHost(JsHost host) {
        this.jsHost = host;
    }

    public void setJsBean(JsBean bean) {
        this.jsBean = bean;
    }

    public JsHost jsHost() {
        return jsHost;
    }

    public JsBean jsBean() {
        return jsBean;
    }

    /** 0 for a handler the container runs itself; others tell the kind of their delegate. */
    public int jsHandlerType() {
        return 0;
    }

    public boolean isApiSupported() {
        return true;
    }

    /** Hears the page's permission results (the container hands them to the handlers it ran). */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /** Runs the call, or answers that the API is not supported here. */
    public void doExec() {
        if (!isApiSupported()) {
            jsCallbackError(-2, "api not supported");
            return;
        }
        try {
            exec();
        } catch (RuntimeException e) {
            jsCallbackError(-1, String.valueOf(e.getMessage()));
        }
    }

    public void jsCallback() {
        jsCallback(new JSONObject());
    }

    public void jsCallback(JSONObject data) {
        JSONObject json = data == null ? new JSONObject() : data;
        try {
            if (!json.has("status")) {
                json.put("status", "success");
            }
        } catch (JSONException ignored) {
        }
        callbackTo(jsHost, jsBean, json);
    }

    public void jsCallback(String data) {
        try {
            jsCallback(new JSONObject(data));
        } catch (JSONException e) {
            jsCallbackErrorMsg(data);
        }
    }

    public void jsCallbackError(int code, String message) {
        callbackTo(jsHost, jsBean, errorJson(code, message));
    }

    public void jsCallbackErrorMsg(String message) {
        jsCallbackError(-1, message);
    }

    public static JSONObject errorJson(int code, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", "fail");
            json.put("errorCode", code);
            json.put("errorMsg", message);
        } catch (JSONException ignored) {
        }
        return json;
    }

    /** Runs the page's callback of the call with this answer. */
    public static void callbackTo(JsHost host, JsBean bean, JSONObject answer) {
        if (host == null || bean == null || bean.callbackId == null) {
            return;
        }
        host.loadJs("window.KNB && KNB.callback && KNB.callback(" + JSONObject.quote(bean.callbackId) + "," + answer + ")");
    }
}
