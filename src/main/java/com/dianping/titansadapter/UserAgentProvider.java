package com.dianping.titansadapter;

import android.webkit.WebSettings;

import com.meituan.android.singleton.AppContextHolder;

/**
 * The user agent the web container's pages are loaded with (the knb debug menu shows it): the
 * system web view's.
 */
public final class UserAgentProvider {

    private UserAgentProvider() {
    }

    public static String getUserAgent() {
        return AppContextHolder.context == null ? null : WebSettings.getDefaultUserAgent(AppContextHolder.context);
    }
}
