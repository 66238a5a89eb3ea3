package com.dianping.titans.js;

import android.text.TextUtils;
import android.util.Log;

import com.dianping.titans.js.jshandler.BaseJsHandler;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The handlers of script calls by method name, and the pages that hear published messages.
 * A handler given with a signature is kept with it; the signature is not checked here.
 */
public final class JsHandlerRegistry {

    private static final Map<String, Class<? extends BaseJsHandler>> HANDLERS = new HashMap<>();
    private static final Map<String, String> SIGNATURES = new HashMap<>();
    private static final List<WeakReference<JsHost>> SUBSCRIBERS = new ArrayList<>();

    private JsHandlerRegistry() {
    }

    public static synchronized void register(String method, Class<? extends BaseJsHandler> handler) {
        HANDLERS.put(method, handler);
    }

    public static synchronized void register(String method, String signature, Class<? extends BaseJsHandler> handler) {
        HANDLERS.put(method, handler);
        SIGNATURES.put(method, signature);
    }

    public static synchronized Class<? extends BaseJsHandler> getHandler(String method) {
        return HANDLERS.get(method);
    }

    /** A new handler for the method, or null when none is registered. */
    public static BaseJsHandler createHandler(String method) {
        Class<? extends BaseJsHandler> type = getHandler(method);
        if (type == null) {
            return null;
        }
        try {
            return type.newInstance();
        } catch (Exception e) {
            Log.e("JsHandlerRegistry", "cannot create handler for " + method, e);
            return null;
        }
    }

    public static synchronized void subscribe(JsHost host) {
        SUBSCRIBERS.add(new WeakReference<>(host));
    }

    public static synchronized void unsubscribe(JsHost host) {
        for (int i = SUBSCRIBERS.size() - 1; i >= 0; i--) {
            JsHost h = SUBSCRIBERS.get(i).get();
            if (h == null || h == host) {
                SUBSCRIBERS.remove(i);
            }
        }
    }

    /** Sends the message to every open page's "KNB:publish" listeners. */
    public static void publish(JSONObject message) {
        List<JsHost> hosts = new ArrayList<>();
        synchronized (JsHandlerRegistry.class) {
            for (WeakReference<JsHost> ref : SUBSCRIBERS) {
                JsHost h = ref.get();
                if (h != null) {
                    hosts.add(h);
                }
            }
        }
        String script = "window.KNB && KNB.onPublish && KNB.onPublish(" + message + ")";
        for (JsHost host : hosts) {
            host.loadJs(script);
        }
    }

    /**
     * Runs a call from a page: finds its handler and executes it (and answers it), or answers that
     * it is missing (and answers null).
     */
    public static BaseJsHandler dispatch(JsHost host, JsBean bean) {
        BaseJsHandler handler = TextUtils.isEmpty(bean.method) ? null : createHandler(bean.method);
        if (handler == null) {
            BaseJsHandler.callbackTo(host, bean, BaseJsHandler.errorJson(-1, "method not found: " + bean.method));
            return null;
        }
        handler.setJsHost(host);
        handler.setJsBean(bean);
        handler.doExec();
        return handler;
    }
}
