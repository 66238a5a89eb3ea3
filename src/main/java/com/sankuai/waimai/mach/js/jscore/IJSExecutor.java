package com.sankuai.waimai.mach.js.jscore;

import android.os.Handler;

import com.dianping.jscore.JSRuntimeException;
import com.dianping.jscore.JavaScriptInterface;
import com.dianping.jscore.Value;

/**
 * A JS context on a thread of its own: the sync calls run on the caller's thread, the async ones
 * on the JS thread, with their results posted to the UI handler.
 */
public interface IJSExecutor {

    interface StringResult {
        void onResult(String result);

        void onException(JSRuntimeException e);
    }

    interface JSResult {
        void onResult(Value value);

        void onException(JSRuntimeException e);
    }

    void createJSExecutor();

    Handler getJSHandler();

    Handler getUIHandler();

    String executeJS(String jsCode, String resourceName);

    void asyncExecuteJS(String jsCode, String resourceName, StringResult jsResult) throws JSRuntimeException;

    void addJavaScriptInterface(String objectName, JavaScriptInterface object);

    void asyncAddJavaScriptInterface(String objectName, JavaScriptInterface object);

    void asyncInjectGlobalJSObject(String objectName, Value object);

    void injectGlobalJSObject(String objectName, Value object);

    Value callJSMethod(String objectName, String methodName, Value[] args) throws JSRuntimeException;

    void asyncCallJSMethod(String objectName, String methodName, Value[] args, JSResult result);

    void destroy(boolean stopThread, JSResult jsResult);
}
