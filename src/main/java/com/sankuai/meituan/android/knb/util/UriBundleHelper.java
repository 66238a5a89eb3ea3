package com.sankuai.meituan.android.knb.util;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 页面链接与参数的转换
 */
public final class UriBundleHelper {

    private UriBundleHelper() {
    }

    /**
     * 把链接的每个查询参数作为字符串放入 bundle（如 url、title）
     */
    public static void putUriParams(Uri uri, Bundle bundle) {
        if (uri == null || bundle == null || uri.isOpaque()) {
            return;
        }
        for (String name : uri.getQueryParameterNames()) {
            bundle.putString(name, uri.getQueryParameter(name));
        }
    }

    /**
     * 去掉 query 与 fragment 的地址
     */
    public static String removeQuery(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int end = url.length();
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (query >= 0) {
            end = query;
        }
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end);
    }

    /**
     * 统一地址写法：去掉首尾空白，"//host/..." 补上 https
     */
    public static String normalizeUrl(String url) {
        if (url == null) {
            return null;
        }
        String result = url.trim();
        if (result.startsWith("//")) {
            result = "https:" + result;
        }
        return result;
    }

    /**
     * 地址路径的最后一段（不含参数）
     */
    public static String getFileName(String url) {
        String path = removeQuery(url);
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
