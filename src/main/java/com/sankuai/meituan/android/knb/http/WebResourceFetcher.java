/*
 * Fetches WebView resource requests over one lazily built OkHttp client and wraps the result as a
 * WebResourceResponse. interceptRequest copies the request's method, URL and headers into an
 * OkHttp request. It runs that request synchronously on getHttpClient's client, whose interceptors
 * include MockHostInterceptor, and returns null for POST requests and for unsuccessful responses.
 * mockEnabled is the shared switch that MockHostInterceptor reads on every request.
 */
package com.sankuai.meituan.android.knb.http;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.meituan.metrics.traffic.reflection.OkHttp2Wrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.trafficlimiter.injection.InjectionHelper;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads non-POST WebView requests through a shared OkHttp client.
 */
public class WebResourceFetcher {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Shared by all interceptRequest calls once getHttpClient has built it.
     */
    private static volatile OkHttpClient httpClient;
    /**
     * Read by MockHostInterceptor on every request, so changing it affects calls made afterwards
     * through the shared client.
     */
    public static boolean mockEnabled = false;


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static WebResourceResponse interceptRequest(WebResourceRequest request) throws IOException {
        if (PatchProxy.isSupport(new Object[]{request}, null, patchRedirect, true, "490116ff2906aa4a6dde1d991dedfe8d", 4611686018427387904L)) {
            return (WebResourceResponse) PatchProxy.accessDispatch(new Object[]{request}, null, patchRedirect, true, "490116ff2906aa4a6dde1d991dedfe8d");
        }
        // POST requests are not fetched, and null comes back before the client is even built.
        if ("post".equalsIgnoreCase(request.getMethod())) {
            return null;
        }
        OkHttpClient client = getHttpClient();
        Headers.Builder rBuilder = new Headers.Builder();
        if (request.getRequestHeaders() != null) {
            for (Map.Entry<String, String> entry : request.getRequestHeaders().entrySet()) {
                rBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        // The body is null because only non-POST methods reach this point. execute blocks the
        // calling thread and lets an IOException propagate to the caller.
        Request builder = new Request.Builder().headers(rBuilder.build()).url(request.getUrl().toString()).method(request.getMethod(), (RequestBody) null).build();
        Response response = client.newCall(builder).execute();
        if (response != null && response.isSuccessful()) {
            Headers headerMap = response.headers();
            Map<String, String> map = new HashMap<>();
            int nameCount = headerMap.size();
            // text/plain stays in place unless a non-empty Content-Type header arrives.
            String mimeType = "text/plain";
            for (int i = 0; i < nameCount; i++) {
                final String name = headerMap.name(i);
                final String value = headerMap.value(i);
                if ("Content-Type".equalsIgnoreCase(name)) {
                    if (!TextUtils.isEmpty(value)) {
                        // Parameters are cut at the first ';', so "text/html; charset=utf-8" gives
                        // "text/html". A ';' at index 0 fails the > 0 test, so the whole value is
                        // used.
                        int colonIndex = value.indexOf(";");
                        if (colonIndex > 0) {
                            mimeType = value.substring(0, colonIndex);
                        } else {
                            mimeType = value;
                        }
                    }
                }
                // A header name that repeats in the response keeps only its last value in the map.
                map.put(name, value);
            }
            // The encoding is fixed at UTF-8 whatever charset the header named. The open body
            // stream is handed to the WebResourceResponse rather than closed here.
            return new WebResourceResponse(mimeType, "UTF-8", response.code(), response.message(), map, response.body().byteStream());
        }
        // Unsuccessful responses release their body before null is returned.
        if (response != null && response.body() != null) {
            response.body().close();
        }
        return null;
    }

    private static OkHttpClient getHttpClient() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "cce8f9049ce0c36b21ce9c8500bc62a8", 4611686018427387904L)) {
            return (OkHttpClient) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "cce8f9049ce0c36b21ce9c8500bc62a8");
        }
        // Double-checked locking on the volatile field, so only one client is built. All
        // interceptors are added before the field is assigned.
        if (httpClient == null) {
            synchronized (WebResourceFetcher.class) {
                if (httpClient == null) {
                    OkHttpClient client = new OkHttpClient();
                    InjectionHelper.addOkHttp2Interceptor(client);
                    OkHttp2Wrapper.addInterceptorToClient(client);
                    client.interceptors().add(new MockHostInterceptor());
                    httpClient = client;
                }
            }
        }
        return httpClient;
    }
}
