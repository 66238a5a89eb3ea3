/*
 * Apache HttpClient request interceptor that checks the limiter with the ASCII form of the request
 * URI before the request is sent.
 */
package com.sankuai.waimai.trafficlimiter.injection;

import java.io.IOException;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.RequestWrapper;
import org.apache.http.protocol.HttpContext;

public final class HttpClientInterceptor extends BaseInjector implements HttpRequestInterceptor {
    @Override
    public final void process(HttpRequest request, HttpContext context) throws IOException {
        HttpRequest originalRequest;
        // Only requests wrapped in a RequestWrapper with a non-null original are checked; any
        // other request returns early and is sent unchecked.
        if (request instanceof RequestWrapper && (((RequestWrapper) request).getOriginal()) != null) {
            originalRequest = ((RequestWrapper) request).getOriginal();
        } else {
            return;
        }

        // An original that is not an HttpRequestBase, or has a null URI, is let through too; a
        // TrafficLimitException from checkLimit aborts execution as an IOException.
        if (originalRequest instanceof HttpRequestBase) {
            HttpRequestBase httpRequestBase = (HttpRequestBase) originalRequest;
            if (httpRequestBase.getURI() == null) {
                return;
            }
            checkLimit(httpRequestBase.getURI().toASCIIString());
        }
    }
}
