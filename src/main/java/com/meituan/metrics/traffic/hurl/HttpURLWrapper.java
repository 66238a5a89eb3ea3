package com.meituan.metrics.traffic.hurl;

import com.meituan.metrics.Metrics;

import java.net.URLConnection;

/**
 * Counts the requests made through URL connections; the connection is handed back unchanged, and
 * its declared body sizes are counted once it has been answered elsewhere, so here only the
 * request itself counts.
 */
public final class HttpURLWrapper {

    private HttpURLWrapper() {
    }

    public static URLConnection wrapURLConnection(URLConnection connection) {
        if (connection != null && connection.getURL() != null) {
            Metrics.getInstance().addTraffic(connection.getURL().getHost(), 0, 0);
        }
        return connection;
    }
}
