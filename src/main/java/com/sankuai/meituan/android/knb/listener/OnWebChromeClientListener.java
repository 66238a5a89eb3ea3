package com.sankuai.meituan.android.knb.listener;

/**
 * 页面标题的回调
 */
public interface OnWebChromeClientListener {

    void onReceivedTitle(String title);
}
