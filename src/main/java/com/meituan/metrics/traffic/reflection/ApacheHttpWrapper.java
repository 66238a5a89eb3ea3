package com.meituan.metrics.traffic.reflection;

import com.meituan.metrics.Metrics;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

/**
 * Counts the traffic of an Apache HTTP client: each request's and response's body size, by host.
 */
public final class ApacheHttpWrapper {

    private static final String UP_BYTES = "metrics.upBytes";

    private ApacheHttpWrapper() {
    }

    public static void addRequestAndResponseInterceptor(HttpClient client) {
        if (!(client instanceof AbstractHttpClient)) {
            return;
        }
        AbstractHttpClient httpClient = (AbstractHttpClient) client;
        httpClient.addRequestInterceptor(new HttpRequestInterceptor() {
            @Override
            public void process(HttpRequest request, HttpContext context) {
                long up = 0;
                if (request instanceof HttpEntityEnclosingRequest && ((HttpEntityEnclosingRequest) request).getEntity() != null) {
                    up = ((HttpEntityEnclosingRequest) request).getEntity().getContentLength();
                }
                context.setAttribute(UP_BYTES, up);
            }
        });
        httpClient.addResponseInterceptor(new HttpResponseInterceptor() {
            @Override
            public void process(HttpResponse response, HttpContext context) {
                Object host = context.getAttribute(ExecutionContext.HTTP_TARGET_HOST);
                Object up = context.getAttribute(UP_BYTES);
                long down = response.getEntity() == null ? 0 : response.getEntity().getContentLength();
                Metrics.getInstance().addTraffic(host instanceof HttpHost ? ((HttpHost) host).getHostName() : "",
                        up instanceof Long ? (Long) up : 0, down);
            }
        });
    }
}
