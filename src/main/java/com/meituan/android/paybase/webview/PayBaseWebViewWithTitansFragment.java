package com.meituan.android.paybase.webview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.android.paybase.utils.UriUtils;
import com.sankuai.meituan.android.knb.KnbWebHost;
import com.sankuai.meituan.flashbuy.R;

/**
 * Shows a pay web page (argument "url"). A page's navigation to an address that is not a web
 * page (an app scheme) opens that instead; a subclass can take over addresses, and hears when a
 * page starts and finishes. When the page can't load, a network error view offers to load it
 * again. knbPageDelegate is the page as a KNB page: its web view and the activity's title bar.
 */
public class PayBaseWebViewWithTitansFragment extends Fragment {

    protected WebView webView;
    protected final KnbPage knbPageDelegate = new KnbPage();
    private FrameLayout container;
    private View errorView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewStateHelper.setErrorLayout(0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        container = new FrameLayout(inflater.getContext());
        webView = new WebView(inflater.getContext());
        container.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        configureWebView();
        return container;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String url = getUrl();
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    public String getUrl() {
        return getArguments() == null ? null : getArguments().getString("url");
    }

    public WebView getWebView() {
        return webView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void configureWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return shouldOverrideUrl(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                PayBaseWebViewWithTitansFragment.this.onPageStarted(url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                PayBaseWebViewWithTitansFragment.this.onPageFinished(url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    showError();
                }
            }
        });
    }

    /** Whether the fragment takes over a navigation; other schemes than web pages open outside. */
    public boolean shouldOverrideUrl(String url) {
        if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
            UriUtils.open(getActivity(), url);
            return true;
        }
        return false;
    }

    public void onPageStarted(String url, Bitmap favicon) {
        ViewStateHelper.setState(ViewStateHelper.STATE_LOADING);
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    public void onPageFinished(String url) {
        if (ViewStateHelper.getState() == ViewStateHelper.STATE_LOADING) {
            ViewStateHelper.setState(ViewStateHelper.STATE_SHOWN);
        }
    }

    private void showError() {
        ViewStateHelper.setState(ViewStateHelper.STATE_FAILED);
        if (errorView == null && getActivity() != null) {
            int layout = ViewStateHelper.getErrorLayout() != 0 ? ViewStateHelper.getErrorLayout() : R.layout.paybase__network_error;
            errorView = LayoutInflater.from(getActivity()).inflate(layout, container, false);
            View refresh = errorView.findViewById(R.id.click_to_refresh);
            if (refresh != null) {
                refresh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        webView.reload();
                    }
                });
            }
            container.addView(errorView);
        }
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /** Goes back a page, if there is one. */
    public boolean goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** Takes what the page put on the activity off it: the title bar's button. */
    public void releaseResources() {
        knbPageDelegate.getTitleBar().setRightButton(null, null, false, null);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /** The page as a KNB page: its web view, which also handles its reload, and the title bar. */
    public class KnbPage extends KnbWebHost {
        private final TitleBar titleBar = new TitleBar();

        KnbPage() {
            super(false);
        }

        @Override
        public WebView getWebView() {
            return webView;
        }

        public WebView getWebHandler() {
            return webView;
        }

        public TitleBar getTitleBar() {
            return titleBar;
        }
    }

    /** The activity's title bar, at whose right end the page may put a text button (none with no text). */
    public class TitleBar {
        public void setRightButton(String text, String url, boolean bold, View.OnClickListener listener) {
            ActionBar actionBar = getActivity() instanceof AppCompatActivity ? ((AppCompatActivity) getActivity()).getSupportActionBar() : null;
            if (actionBar == null) {
                return;
            }
            if (TextUtils.isEmpty(text)) {
                actionBar.setDisplayShowCustomEnabled(false);
                return;
            }
            TextView button = new TextView(getActivity());
            button.setText(text);
            button.getPaint().setFakeBoldText(bold);
            button.setOnClickListener(listener != null || TextUtils.isEmpty(url) ? listener : v -> UriUtils.open(getActivity(), url));
            actionBar.setCustomView(button, new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
            actionBar.setDisplayShowCustomEnabled(true);
        }
    }
}
