/*
 * Declares the engine contract: synchronous and asynchronous JS method calls, script execution,
 * global object injection and Java interface registration, plus lifecycle hooks, template setup
 * and data pre-handling. Synchronous members return a result or throw JSRuntimeException, while
 * asynchronous ones report through an optional callback. BaseJSEngine implements the call,
 * execute, inject and registration members by forwarding them to the IJSExecutor set through
 * setJSExecutor.
 */
package com.sankuai.waimai.mach.js.base;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.dianping.jscore.JSRuntimeException;
import com.dianping.jscore.JavaScriptInterface;
import com.dianping.jscore.Value;
import com.sankuai.waimai.mach.js.jscore.IJSExecutor;
import com.sankuai.waimai.mach.manager.cache.CachedTemplate;
import com.sankuai.waimai.mach.model.data.MachRecord;

import java.util.Map;

public interface IJSEngine {

    interface Callback {
        void invoke(String action, String data);
    }

    /**
     * Outcome of asyncPreHandleData: onHandled carries the record with nullable data and message,
     * while unnecessaryHandle gets only the record.
     */
    interface JsHandleCallback {
        void onHandled(MachRecord machRecord, @Nullable String data, @Nullable String message);

        void unnecessaryHandle(MachRecord machRecord);
    }

    void addJavaScriptInterface(String objectName, JavaScriptInterface javaScriptInterface);

    void asyncAddJavaScriptInterface(String objectName, JavaScriptInterface javaScriptInterface);

    /**
     * In BaseJSEngine, overloads that leave out parts are filled in: a missing object name becomes
     * "defaultObject", a missing uri "app.js", and missing args or callback null.
     */
    void asyncCallJSMethod(String methodName);

    void asyncCallJSMethod(String methodName, IJSExecutor.JSResult callback);

    void asyncCallJSMethod(String objName, String methodName);

    void asyncCallJSMethod(String objName, String methodName, IJSExecutor.JSResult callback);

    void asyncCallJSMethod(String objName, String methodName, Value[] args);

    void asyncCallJSMethod(String objName, String methodName, Value[] args, IJSExecutor.JSResult callback);

    void asyncCallJSMethod(String methodName, Value[] args);

    void asyncCallJSMethod(String methodName, Value[] args, IJSExecutor.JSResult callback);

    void asyncExecuteJS(String jsCode);

    void asyncExecuteJS(String jsCode, IJSExecutor.StringResult callback);

    void asyncExecuteJS(String jsCode, String uri, IJSExecutor.StringResult callback);

    void asyncInjectGlobalJSObject(String objectName, Value value);

    void asyncPreHandleData(Map<String, Object> data, MachRecord machRecord, JsHandleCallback jsHandleCallback);

    Value callJSMethod(String methodName) throws JSRuntimeException;

    Value callJSMethod(String objName, String methodName) throws JSRuntimeException;

    Value callJSMethod(String objName, String methodName, Value[] args) throws JSRuntimeException;

    Value callJSMethod(String methodName, Value[] args) throws JSRuntimeException;

    String executeJS(String jsCode) throws JSRuntimeException;

    String executeJS(String jsCode, String uri) throws JSRuntimeException;

    /**
     * In BaseJSEngine this getter and setJSExecutor just read and write the executor field. A null
     * executor makes the forwarding members return null or do nothing.
     */
    IJSExecutor getJSExecutor();

    void initJSContextForSyncRender(Map<String, Object> data, MachRecord machRecord);

    void initJsEngine(CachedTemplate cachedTemplate, Activity activity);

    void injectGlobalJSObject(String objectName, Value value);

    void onCreate();

    void onDestroy();

    void onReset();

    void setJSExecutor(IJSExecutor executor);

    void synchronizeEnvParamsToJs(Map<String, Object> envParams);
}
