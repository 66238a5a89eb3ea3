package com.sankuai.meituan.android.knb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sankuai.meituan.android.knb.listener.OnWebChromeClientListener;
import com.sankuai.meituan.android.knb.listener.OnWebClientListener;

/**
 * 一个 Web 页面，由承载它的 Activity 或 Fragment 按生命周期驱动
 */
public interface KnbPageDelegate {

    /**
     * @param arguments 页面参数，"url" 为要打开的地址
     */
    void init(Activity activity, Bundle arguments);

    View createView(LayoutInflater inflater, ViewGroup container);

    View onCreateView(LayoutInflater inflater, ViewGroup container);

    void restoreState(Bundle savedInstanceState);

    void start();

    void resume();

    void saveState(Bundle outState);

    void pause();

    void stop();

    void destroy();

    void handleActivityResult(int requestCode, int resultCode, Intent data);

    void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * 页面能后退时后退，否则关闭页面
     */
    void handleBackPress();

    WebView getWebView();

    View getProgressView();

    /**
     * 当前页面的截图，页面还没有尺寸时为 null
     */
    Bitmap captureBitmap();

    /**
     * 页面开始加载、出错、加载完成时通知
     */
    void setOnWebClientListener(OnWebClientListener listener);

    /**
     * 页面标题到达时通知
     */
    void setOnWebChromeClientListener(OnWebChromeClientListener listener);
}
