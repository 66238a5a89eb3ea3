/*
 * Replacement for URL.openConnection that checks the limit on the URL string, opens the connection
 * with or without a proxy, and returns it wrapped by HttpURLWrapper.
 */
package com.sankuai.waimai.trafficlimiter.injection;

import com.meituan.metrics.traffic.hurl.HttpURLWrapper;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

public final class UrlConnectionInjector extends BaseInjector {

    public final URLConnection openConnection(URL url) throws IOException {
        // The check runs before openConnection, so an exceeded limit throws without creating a
        // connection.
        checkLimit(url.toString());
        return HttpURLWrapper.wrapURLConnection(url.openConnection());
    }

    public final URLConnection openConnection(URL url, Proxy proxy) throws IOException {
        checkLimit(url.toString());
        return HttpURLWrapper.wrapURLConnection(url.openConnection(proxy));
    }
}
