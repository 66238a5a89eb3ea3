package com.meituan.android.legwork.utils;

import android.app.Activity;
import android.net.Uri;

/**
 * 跑腿的 H5 页面：path 接在 H5 域名之后，from 说明从哪个页面打开
 */
public final class PageRouter {
    /**
     * 1 是设置页
     */
    public static final int PAGE_SETTING = 1;

    private PageRouter() {
    }

    public static void openPage(Activity activity, int page) {
        if (page == PAGE_SETTING) {
            openWebPage(activity, "static/setting/index", page);
        }
    }

    public static void openWebPage(Activity activity, String path, int from) {
        String url = Uri.parse(UrlConstants.WEB_HOST + path).buildUpon()
                .appendQueryParameter("from", String.valueOf(from)).build().toString();
        UrlNavigator.open(activity, url);
    }
}
