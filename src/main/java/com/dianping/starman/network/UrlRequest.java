/*
 * Performs one HTTP request over HttpURLConnection and hands back the status, body stream and
 * response headers as a UrlResponse. Callers set headers first, then call execute. Execute opens
 * the connection, copies the stored headers onto it, sets the method and timeouts, connects and
 * reads the response. Close later releases the body stream. The connection and stream are kept as
 * fields, so one instance serves one execute at a time.
 */
package com.dianping.starman.network;

import android.os.Build;
import android.text.TextUtils;

import com.dianping.starman.StarmanConfig;
import com.dianping.starman.action.Request2;
import com.dianping.starman.action.Request2.Response2;
import com.meituan.metrics.traffic.hurl.HttpURLWrapper;
import com.sankuai.waimai.trafficlimiter.injection.InjectionHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * HttpUrlConnection
 */
public final class UrlRequest implements Request2 {
    /**
     * When non-null, execute opens the connection through this proxy instead of directly.
     */
    private Proxy proxy;
    private String url = "";
    /**
     * 默认Get方式
     */
    private String method = "GET";
    private int statusCode;
    private InputStream inputStream;
    /**
     * Maps each header name to its values, which are applied in execute; a later put for the same
     * name replaces the earlier list.
     */
    private HashMap<String, List<String>> requestHeaders = new HashMap<>();
    private Map<String, List<String>> responseHeaders;

    private HttpURLConnection connection;

    public UrlRequest(String url) {
        this.url = url;
    }

    @Override
    public void setHeaders(String key, List<String> headers) {
        requestHeaders.put(key, headers);
    }

    @Override
    public void setHeader(String key, String value) {
        // Wraps the single value in a list so both setters store headers in the same form.
        List<String> values = new LinkedList<>();
        values.add(value);
        setHeaders(key, values);
    }

    @Override
    public void close() {
        // Only the body stream is closed here; a failure to close is printed and swallowed.
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void applyRequestHeaders() {

        if (connection == null || requestHeaders.isEmpty()) {
            return;
        }

        Map.Entry<String, List<String>> entry;


        List<String> values;

        Iterator<Map.Entry<String, List<String>>> it = requestHeaders.entrySet().iterator();

        while (it.hasNext()) {
            entry = it.next();
            String key = entry.getKey();
            values = entry.getValue();
            // Entries with an empty name or with no values are skipped rather than sent.
            if (TextUtils.isEmpty(key) || values == null || values.isEmpty()) {
                continue;
            }
            // setRequestProperty replaces any earlier value for the same name, so for a list like
            // [a, b] only b is sent.
            for (String value : values) {
                connection.setRequestProperty(key, value);
            }
        }

    }

    @Override
    public Response2 execute() throws Exception {
        URL url = new URL(this.url);
        if (proxy != null) {
            connection = (HttpURLConnection) HttpURLWrapper.wrapURLConnection(InjectionHelper.openConnection(url,proxy));
        } else {
            connection = (HttpURLConnection) HttpURLWrapper.wrapURLConnection(InjectionHelper.openConnection(url));
        }
        connection.setDoInput(true);
        // Headers must be applied before connect, since HttpURLConnection rejects request
        // properties once it is connected.
        applyRequestHeaders();

        // Below Froyo, keep-alive is switched off through a process-wide system property, which
        // affects every later HTTP connection in the process.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            System.setProperty("http.keepAlive", "false");
        }

        // An empty method leaves the connection's default, which is GET.
        if (!TextUtils.isEmpty(method)) {
            connection.setRequestMethod(method);
        }

        int readTimeout = StarmanConfig.getReadTimeout();
        int connectTimeOut = StarmanConfig.getConnectTimeout();

        // Both timeouts are in milliseconds and are set before connect.
        connection.setConnectTimeout(connectTimeOut);
        connection.setReadTimeout(readTimeout);
        connection.connect();
        statusCode = connection.getResponseCode();
        // For error statuses HttpURLConnection's getInputStream throws, so execute ends with an
        // exception instead of returning a response.
        inputStream = connection.getInputStream();
        responseHeaders = connection.getHeaderFields();
        return new UrlResponse(statusCode, inputStream, responseHeaders);
    }
}
