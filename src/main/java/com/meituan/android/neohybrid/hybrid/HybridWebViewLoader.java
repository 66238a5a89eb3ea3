/*
 * Loads a URL in a WebView that this class never attaches to a layout, with JavaScript on, and
 * tears it down when the page calls the injected completion bridge or when a delayed timeout task
 * fires, whichever comes first. The constructor only validates and stores its inputs; loadWebView
 * builds the view and destroyWebView detaches, blanks and destroys it. LoadTask, ReloadTask and
 * TimeoutTask wrap these two calls as Runnables. The destroyed flag is the shared state: set on
 * bad input or after teardown, it turns any later destroy into a no-op.
 */
package com.meituan.android.neohybrid.hybrid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meituan.android.neohybrid.report.ErrorReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * 在后台 WebView 中加载页面，完成或超时后销毁
 */
public final class HybridWebViewLoader {

    public static ChangeQuickRedirect patchRedirect;

    private Context context;

    private String url;

    public long timeoutMillis;

    /**
     * True after teardown or when the constructor rejected its input; only destroyWebView reads
     * it.
     */
    public boolean destroyed;

    private WebView webView;

    public HybridWebViewLoader(Context context, String url, long timeoutMillis) {

        Object[] args = {context, url, timeoutMillis};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "50431ae127b92c6ae16ba4ade8c07347", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "50431ae127b92c6ae16ba4ade8c07347");
            return;
        }

        // Example: an empty url or a timeoutMillis of -1 marks the loader destroyed and leaves
        // context null, so loadWebView later returns without creating a WebView.
        if ((context == null)
                || TextUtils.isEmpty(url)
                || (timeoutMillis < 0)) {

            this.destroyed = true;
            return;
        }

        this.context = context;
        this.url = url;
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * The timeout task and the JS callback may both call this, both on the main thread. The
     * destroyed flag makes the later call return early.
     */
    void destroyWebView() {

        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "b58c9d75206f665ad24dbeb49c86e35a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "b58c9d75206f665ad24dbeb49c86e35a");
            return;
        }

        if (this.destroyed) {
            return;
        }

        // 从父布局移除并销毁 WebView
        WebView webView = this.webView;
        // If the HybridUtils patch hook claims this call, the patch handles the WebView and the
        // default teardown below is skipped.
        Object[] destroyArgs = {webView};
        if (PatchProxy.isSupport(destroyArgs, null, HybridUtils.redirect, true, "f11524fe977d0367a0f690e2bfcbca83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(destroyArgs, null, HybridUtils.redirect, true, "f11524fe977d0367a0f690e2bfcbca83");
        } else if (webView != null) {
            // Detaching first keeps a parent layout from holding on to a destroyed view.
            if (webView.getParent() != null && webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            try {
                // Loading an empty document replaces the current page before destroy; an exception
                // from either call is reported, not rethrown, so the fields below are still reset.
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webView.destroy();
            } catch (Exception e) {
                ErrorReporter.reportException(e, "WebViewUtils_destroyWebView", null);
            }
        }
        // Reset on the patch path as well, so the loader ends in the same destroyed state either
        // way.
        this.webView = null;

        this.destroyed = true;
    }

    @SuppressLint("SetJavaScriptEnabled")
    void loadWebView() {

        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "e9b1cdce3cdf2f7d08f0e6967d630cb7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "e9b1cdce3cdf2f7d08f0e6967d630cb7");
            return;
        }

        // Null only when the constructor rejected its input.
        if (this.context == null) {
            return;
        }

        this.webView = new WebView(this.context);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new WebViewClient());
        // 与webView交互
        this.webView.addJavascriptInterface(new FetcherBridge(this), "fetcher");
        this.webView.loadUrl(this.url);

        // Posted to the main looper after ten seconds, the thread the completion callback also
        // hands off to, so the two destroy calls never run at the same time.
        new Handler(Looper.getMainLooper()).postDelayed(TimeoutTask.create(this), 10000L);
    }

    /**
     * JS 桥接对象
     */
    public static final class FetcherBridge {

        public static ChangeQuickRedirect redirect;

        /**
         * Weak so the bridge, which the WebView keeps, does not keep the loader reachable; once
         * the loader is collected the callback does nothing.
         */
        public WeakReference<HybridWebViewLoader> loaderRef;

        public FetcherBridge(HybridWebViewLoader loader) {

            Object[] args = {loader};
            if (PatchProxy.isSupport(args, this, redirect, false, "ede2c96cc813fca7754a7358a1d6a6e8", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "ede2c96cc813fca7754a7358a1d6a6e8");
            } else {

                this.loaderRef = new WeakReference<>(loader);
            }
        }

        /**
         * 页面完成后由 JS 调用，销毁 WebView
         */
        @JavascriptInterface
        public final void fetchDidCompleted() {

            Object[] args = new Object[0];
            if (PatchProxy.isSupport(args, this, redirect, false, "f04c9564a5e253300ed4a5539146dadd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "f04c9564a5e253300ed4a5539146dadd");
            } else if (this.loaderRef != null) {

                final HybridWebViewLoader loader = this.loaderRef.get();
                if (loader != null) {
                    // JS calls this on its bridge thread; the WebView is destroyed on the main
                    // thread, where the timeout task runs too.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            loader.destroyWebView();
                        }
                    });
                }
            }
        }
    }
}
