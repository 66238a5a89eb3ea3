/*
 * Holds the status code, body stream and headers from one request and answers the status checks
 * that callers make on them.
 */
package com.dianping.starman.network;

import com.dianping.starman.action.Request2;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public final class UrlResponse implements Request2.Response2 {
    private int statusCode;
    private InputStream inputStream;
    private Map<String, List<String>> headers;

    public UrlResponse(int statusCode, InputStream inputStream, Map<String, List<String>> headers) {
        this.statusCode = statusCode;
        this.inputStream = inputStream;
        this.headers = headers;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public InputStream getInputStream() {
        return inputStream;
    }

    @Override
    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    @Override
    public boolean isSuccessful() {
        // Integer division keeps only the hundreds digit, so 200 and 204 pass but 304 does not; a
        // missing stream also fails.
        return (statusCode / 100 == 2) && (inputStream != null);
    }

    @Override
    public boolean isPartialContent() {
        // A 206 counts only when a header keyed exactly Content-Range exists, because the map
        // lookup is case-sensitive.
        return statusCode == 206 && headers.containsKey("Content-Range");
    }

    @Override
    public boolean isRedirect() {
        // Only 301 and 302 count as redirects; other 3xx codes return false.
        return statusCode == 301 || statusCode == 302;
    }

    @Override
    public String toString() {
        StringBuilder desc = new StringBuilder();
        desc.append("statusCode : ")
                .append(statusCode);
        // Only the first value of each header is shown, and headers with no values are left out.
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                String k = entry.getKey();
                List<String> v = entry.getValue();
                if (v != null && !v.isEmpty()) {
                    desc.append(" ")
                            .append(k)
                            .append(" > ")
                            .append(v.get(0));
                }
            }
        }
        return desc.toString();
    }

}
