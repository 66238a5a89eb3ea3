package com.sankuai.ehcore.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 页面地址与配置里的地址模式比较。模式不带协议，末尾的 "*" 表示其后任意：
 * 地址（去掉协议和参数）与模式完全相同为 MATCH_FULL，以去掉 "*" 的模式开头为 MATCH_PARTIAL。
 */
public final class UrlMatcher {

    public static final int MATCH_NONE = 0;
    public static final int MATCH_PARTIAL = 1;
    public static final int MATCH_FULL = 2;

    private UrlMatcher() {
    }

    /**
     * 去掉协议、参数和片段，如 "https://a.com/b?x=1" 为 "a.com/b"
     */
    public static String normalize(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String result = url;
        int scheme = result.indexOf("://");
        if (scheme >= 0) {
            result = result.substring(scheme + 3);
        }
        int end = result.length();
        int query = result.indexOf('?');
        int fragment = result.indexOf('#');
        if (query >= 0) {
            end = Math.min(end, query);
        }
        if (fragment >= 0) {
            end = Math.min(end, fragment);
        }
        return result.substring(0, end);
    }

    public static int match(String url, String pattern) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(pattern)) {
            return MATCH_NONE;
        }
        String page = normalize(url);
        String target = normalize(pattern);
        if (target.endsWith("*")) {
            return page.startsWith(target.substring(0, target.length() - 1)) ? MATCH_PARTIAL : MATCH_NONE;
        }
        if (page.equals(target)) {
            return MATCH_FULL;
        }
        return MATCH_NONE;
    }

    public static boolean matches(String pattern, String url) {
        return match(url, pattern) != MATCH_NONE;
    }

    /**
     * 模式的具体程度：去掉 "*" 后的长度，越长越具体
     */
    public static int score(String pattern, String url) {
        String target = normalize(pattern);
        return target.endsWith("*") ? target.length() - 1 : target.length();
    }

    /**
     * 取参数；地址不是层级结构（如 mailto:）时为 null
     */
    public static String getQueryParameter(String url, String key) {
        try {
            Uri uri = Uri.parse(url);
            return uri.isHierarchical() ? uri.getQueryParameter(key) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
