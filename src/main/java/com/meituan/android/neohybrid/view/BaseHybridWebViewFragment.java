package com.meituan.android.neohybrid.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sankuai.meituan.android.knb.KnbDelegateFactory;
import com.sankuai.meituan.android.knb.KnbPageDelegate;

/**
 * 承载一个 Web 页面的 Fragment：页面由 KNB 的页面代理（{@link KnbPageDelegate}）按本 Fragment 的生命周期驱动。
 * 代理可在添加前由 {@link #setHybridDelegate} 给出（如预渲染好的页面），否则在 onCreate 中新建。
 */
public class BaseHybridWebViewFragment extends Fragment {

    protected KnbPageDelegate hybridDelegate;
    /** 已加载的页面地址 */
    protected String pageUrl;
    /** 视图建好前要加载的地址 */
    private String pendingUrl;

    public void setHybridDelegate(KnbPageDelegate delegate) {
        this.hybridDelegate = delegate;
    }

    /**
     * 记下要打开的页面地址（页面代理初始化时读取的 "url" 参数）
     */
    public void setPageUrl(String pageUrl) {
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
            if (!isStateSaved()) {
                setArguments(arguments);
            }
        }
        arguments.putString("url", pageUrl);
    }

    /**
     * 加载页面；视图还没建好时，建好后再加载
     */
    public void loadUrl(String url) {
        setPageUrl(url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        WebView webView = getWebView();
        if (webView == null) {
            pendingUrl = url;
            return;
        }
        pendingUrl = null;
        pageUrl = url;
        webView.loadUrl(url);
    }

    public WebView getWebView() {
        return hybridDelegate == null ? null : hybridDelegate.getWebView();
    }

    /**
     * 两个地址是否为同一页面：协议、域名与路径相同（参数与锚点不计）
     */
    protected boolean isSamePage(String url, String pageUrl) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        Uri a = Uri.parse(url);
        Uri b = Uri.parse(pageUrl);
        return TextUtils.equals(a.getScheme(), b.getScheme()) && TextUtils.equals(a.getAuthority(), b.getAuthority())
                && TextUtils.equals(a.getPath(), b.getPath());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hybridDelegate == null) {
            hybridDelegate = KnbDelegateFactory.create(KnbDelegateFactory.TYPE_DEFAULT);
            Bundle arguments = getArguments() == null ? new Bundle() : new Bundle(getArguments());
            // 地址由 loadUrl 加载
            arguments.remove("url");
            hybridDelegate.init(getActivity(), arguments);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = hybridDelegate.getWebView() != null && hybridDelegate.getWebView().getParent() instanceof View
                ? (View) hybridDelegate.getWebView().getParent() : hybridDelegate.onCreateView(inflater, container);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        hybridDelegate.restoreState(savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (pendingUrl != null) {
            loadUrl(pendingUrl);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        hybridDelegate.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        hybridDelegate.resume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        hybridDelegate.saveState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        hybridDelegate.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        hybridDelegate.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hybridDelegate.destroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        hybridDelegate.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        hybridDelegate.handlePermissionsResult(requestCode, permissions, grantResults);
    }
}
