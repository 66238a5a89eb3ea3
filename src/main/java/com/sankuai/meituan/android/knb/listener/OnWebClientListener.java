package com.sankuai.meituan.android.knb.listener;

import android.graphics.Bitmap;

/**
 * 页面加载过程的回调：开始加载、加载出错、加载完成。默认什么也不做，按需覆盖
 */
public abstract class OnWebClientListener {

    public void onPageStarted(String url, Bitmap favicon) {
    }

    public void onReceivedError(int errorCode, String description, String failingUrl) {
    }

    public void onPageFinished(String url) {
    }
}
