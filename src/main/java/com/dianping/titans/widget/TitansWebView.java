package com.dianping.titans.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHandlerRegistry;
import com.dianping.titans.js.JsHost;
import com.dianping.titans.js.jshandler.BaseJsHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The web view of the web container. Its pages call native handlers through the "KNBJsBridge"
 * object (sendMessage with {"method", "args", "callbackId"}); answers come back through
 * KNB.callback. It tells its listeners of size changes and scrolls.
 */
public class TitansWebView extends WebView implements JsHost {

    /** Hears that the view's size changed. */
    public interface OnResizeListener {
        void onResize(int w, int h, int oldw, int oldh);
    }

    /** Hears that the view scrolled. */
    public interface OnScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnResizeListener resizeListener;
    private OnScrollListener scrollListener;
    /** The handlers that the page's calls ran: they hear the page's permission results. */
    private final List<BaseJsHandler> handlers = new ArrayList<>();

    public TitansWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public TitansWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "KNBJsBridge");
        JsHandlerRegistry.subscribe(this);
    }

    public void setOnResizeListener(OnResizeListener listener) {
        this.resizeListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (resizeListener != null) {
            resizeListener.onResize(w, h, oldw, oldh);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    /** Runs a call message as if the page had sent it. */
    public void handleMessage(String message) {
        try {
            BaseJsHandler handler = JsHandlerRegistry.dispatch(this, JsBean.parse(message, getUrl()));
            if (handler != null) {
                handlers.add(handler);
            }
        } catch (org.json.JSONException e) {
            // A message that is not a call is ignored, as the page cannot be answered.
        }
    }

    /** Hands the page's permission results on to the handlers that its calls ran. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (BaseJsHandler handler : new ArrayList<>(handlers)) {
            handler.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void loadJs(final String script) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }

    @Override
    public void finish() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void destroy() {
        JsHandlerRegistry.unsubscribe(this);
        handlers.clear();
        super.destroy();
    }

    private final class Bridge {
        @JavascriptInterface
        public void sendMessage(final String message) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessage(message);
                }
            });
        }
    }
}
