package com.sankuai.meituan.android.knb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.dianping.titans.widget.TitansProgressView;
import com.dianping.titans.service.BundleResource;
import com.dianping.titans.service.OfflineCacheHandler;
import com.dianping.titans.service.ServiceWorkerManager;
import com.dianping.titans.widget.TitansWebView;
import com.dianping.titans.widget.TitleBarFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.android.knb.listener.OnWebChromeClientListener;
import com.sankuai.meituan.android.knb.listener.OnWebClientListener;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Web 容器的页面：一个 TitansWebView 与顶部的加载进度条（TitansProgressView）。页面可收到尺寸变化与滚动事件，
 * 长按图片可保存到相册
 */
public class KnbWebHost implements KnbPageDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Context context;
    public Activity activity;
    /** 页面是否要收到滚动事件（参数 "scroll_event" 为 true 时） */
    public boolean scrollEventEnabled;
    private final boolean saveImageEnabled;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Bundle arguments;
    private TitansWebView webView;
    private OfflineCacheHandler offline;
    private TitansProgressView progressView;
    private OnWebClientListener webClientListener;
    private OnWebChromeClientListener webChromeClientListener;

    public KnbWebHost(boolean saveImageEnabled) {
        this.saveImageEnabled = saveImageEnabled;
    }

    @Override
    public void init(Activity activity, Bundle arguments) {
        this.activity = activity;
        this.context = activity;
        this.arguments = arguments == null ? new Bundle() : arguments;
        this.scrollEventEnabled = "true".equals(this.arguments.getString("scroll_event"));
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        FrameLayout root = new FrameLayout(context);
        webView = new TitansWebView(context);
        webView.setOnResizeListener(new ResizeListener(this));
        webView.setOnScrollListener(new ScrollListener(this));
        webView.setOnLongClickListener(new ImageLongClickListener(this));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (webClientListener != null) {
                    webClientListener.onPageStarted(url, favicon);
                }
            }

            /**
             * A resource that the offline service holds (a bundle's file or a cached answer) is
             * served from the device.
             */
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                BundleResource resource = offline == null ? null : offline.loadOffline(url);
                if (resource == null || resource.stream == null) {
                    return null;
                }
                return new WebResourceResponse(resource.name, resource.version, resource.code,
                        TextUtils.isEmpty(resource.file) ? "OK" : resource.file, resource.headers, resource.stream);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (webClientListener != null) {
                    webClientListener.onPageFinished(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (webClientListener != null) {
                    webClientListener.onReceivedError(errorCode, description, failingUrl);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressView.setScaleX(newProgress / 100f);
                progressView.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (webChromeClientListener != null) {
                    webChromeClientListener.onReceivedTitle(title);
                }
                if (activity != null && !TextUtils.isEmpty(title) && TextUtils.isEmpty(arguments.getString("title"))) {
                    activity.setTitle(title);
                }
            }
        });
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressView = new TitleBarFactory(context);
        progressView.setPivotX(0);
        progressView.setScaleX(0);
        root.addView(progressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (3 * context.getResources().getDisplayMetrics().density)));
        String title = arguments.getString("title");
        if (activity != null && !TextUtils.isEmpty(title)) {
            activity.setTitle(title);
        }
        String url = arguments.getString("url");
        if (!TextUtils.isEmpty(url)) {
            offline = ServiceWorkerManager.getWebViewState(webView);
            if (offline != null) {
                offline.setUrl(url);
            }
            webView.loadUrl(url);
        }
        return root;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return createView(inflater, container);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null && webView != null) {
            webView.restoreState(savedInstanceState);
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void resume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void saveState(Bundle outState) {
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    @Override
    public void pause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
        if (webView != null) {
            ServiceWorkerManager.releaseWebView(webView);
            webView.destroy();
            webView = null;
        }
    }

    /**
     * 把结果作为 "activityResult" 事件交给页面
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            JSONObject event = new JSONObject();
            event.put("action", "activityResult");
            event.put("requestCode", requestCode);
            event.put("resultCode", resultCode);
            publishEvent(event);
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (webView != null) {
            webView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void handleBackPress() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public View getProgressView() {
        return progressView;
    }

    @Override
    public Bitmap captureBitmap() {
        if (webView == null || webView.getWidth() <= 0 || webView.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), webView.getHeight(), Bitmap.Config.ARGB_8888);
        webView.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public void setOnWebClientListener(OnWebClientListener listener) {
        this.webClientListener = listener;
    }

    @Override
    public void setOnWebChromeClientListener(OnWebChromeClientListener listener) {
        this.webChromeClientListener = listener;
    }

    public boolean isSaveImageEnabled() {
        return saveImageEnabled;
    }

    public Context getHostContext() {
        return activity != null ? activity : context;
    }

    /**
     * 向页面发送事件
     */
    public void publishEvent(JSONObject data) {
        loadJs("javascript:window.DPApp && window.DPApp.dispatchEvent && window.DPApp.dispatchEvent(" + data + ");");
    }

    public void loadJs(String js) {
        if (webView != null) {
            webView.loadUrl(js);
        }
    }

    /**
     * 下载图片并存入相册，结果以提示告知
     */
    public class SaveImageTask implements Runnable {
        private final String url;

        public SaveImageTask(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
                mainHandler.post(new ShowCannotSavePicToast(KnbWebHost.this));
                return;
            }
            Bitmap bitmap;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                mainHandler.post(new ShowSaveFailedToast(KnbWebHost.this));
                return;
            }
            if (bitmap == null) {
                mainHandler.post(new ShowCannotSavePicToast(KnbWebHost.this));
                return;
            }
            String saved = null;
            try {
                saved = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, com.sankuai.meituan.android.knb.util.UriBundleHelper.getFileName(url), null);
            } catch (Exception e) {
                // reported below
            }
            mainHandler.post(saved != null ? new ShowSaveSuccessToast(KnbWebHost.this) : new ShowSaveFailedAltToast(KnbWebHost.this));
        }
    }

}
