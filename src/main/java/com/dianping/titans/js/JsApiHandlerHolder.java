package com.dianping.titans.js;

import com.dianping.titansadapter.JsApiHandler;

/**
 * The app's implementation of the web APIs that the container hands on (choose image, bind, ...).
 */
public final class JsApiHandlerHolder {

    private static volatile JsApiHandler handler;

    private JsApiHandlerHolder() {
    }

    public static JsApiHandler getHandler() {
        return handler;
    }

    public static void setHandler(JsApiHandler apiHandler) {
        handler = apiHandler;
    }
}
