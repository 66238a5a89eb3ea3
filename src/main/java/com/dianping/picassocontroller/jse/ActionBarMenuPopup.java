package com.dianping.picassocontroller.jse;

import com.dianping.jscore.JSRuntimeException;
import com.dianping.jscore.JavaScriptInterface;
import com.dianping.jscore.Value;
import com.dianping.jscore.model.Encoding;

/**
 * The JavaScript executor that the Picasso controller runs its scripts on (named so by its
 * implementation, JsExecutorWrapper, which hands each call on to a JSExecutor).
 */
public interface ActionBarMenuPopup {

    void evaluate(String name, String content) throws JSRuntimeException;

    void addInterface(String key, JavaScriptInterface interfaceObject);

    void injectGlobalObject(String name, Encoding value);

    Value invokeMethod(String objName, String methodName, Value[] params) throws JSRuntimeException;
}
