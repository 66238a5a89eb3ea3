package com.dianping.titans.utils;

import android.text.TextUtils;
import android.webkit.CookieManager;

import java.net.HttpCookie;
import java.util.List;

/**
 * Cookies that the web container's own requests bring back, kept in the web views' cookie store,
 * so that the pages send them too.
 */
public final class CookieUtils {

    private CookieUtils() {
    }

    /** Stores each cookie that names its domain; null or empty lists store nothing. */
    public static void saveCookies(List<HttpCookie> cookies) {
        if (cookies == null || cookies.isEmpty()) {
            return;
        }
        CookieManager manager = CookieManager.getInstance();
        for (HttpCookie cookie : cookies) {
            if (cookie == null || TextUtils.isEmpty(cookie.getDomain())) {
                continue;
            }
            StringBuilder value = new StringBuilder(cookie.getName()).append('=').append(cookie.getValue())
                    .append("; domain=").append(cookie.getDomain());
            if (!TextUtils.isEmpty(cookie.getPath())) {
                value.append("; path=").append(cookie.getPath());
            }
            if (cookie.getMaxAge() >= 0) {
                value.append("; max-age=").append(cookie.getMaxAge());
            }
            if (cookie.getSecure()) {
                value.append("; secure");
            }
            String domain = cookie.getDomain().startsWith(".") ? cookie.getDomain().substring(1) : cookie.getDomain();
            manager.setCookie((cookie.getSecure() ? "https://" : "http://") + domain, value.toString());
        }
        manager.flush();
    }
}
