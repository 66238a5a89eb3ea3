/*
 * Rewrites each request through CandyUtils before it goes down the chain. The HTTP method chooses
 * the processor: POST bodies, and for other non-GET methods bodies with a positive Content-Length,
 * are read fully and passed as bytes. GET passes no body. CandyUtils returns a new URI and fills a
 * header map whose entries are added to a copy of the request. A null URI sends the request on
 * unchanged, and an IOException is logged and turned into a response with status -1.
 */
package com.meituan.android.paybase.retrofit.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.nvnetwork.Interceptor;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response2;
import com.meituan.android.common.candy.CandyUtils;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.HttpUrl;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import okio.Buffer;

import rx.Observable;

/**
 * Passes each request through CandyUtils and sends it on with the rewritten url and extra headers.
 */
public final class CandyInterceptor implements Interceptor {
    public static ChangeQuickRedirect redirect;

    private Context context;

    public CandyInterceptor(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, "");
            return;
        }
        this.context = context;
    }

    @Override
    public final Observable<Response2> intercept(Interceptor.Chain chain) {
        if (PatchProxy.isSupport(new Object[]{chain}, this, redirect, false, "", 4611686018427387904L)) {
            return (Observable<Response2>) PatchProxy.accessDispatch(new Object[]{chain}, this, redirect, false, "");
        }
        try {
            Request request = chain.request();

            // Filled by CandyUtils as an output parameter; its entries are later added to the
            // outgoing request, not to a response.
            Map<String, String> responseHeaders = new HashMap<>();
            HashMap<String, String> requestHeaders = request.headers();
            String customUA = request.headers().get("User-Agent");
            String customContentType = request.headers().get("Content-Type");
            URI uri = HttpUrl.parse(request.url()).uri();
            URI candyUri;
            if (request.method().equalsIgnoreCase("post")) {
                Buffer buffer = new Buffer();
                // Reading request.input consumes the stream, so the request is rebuilt with a
                // fresh stream over the same bytes; otherwise the body sent on would be empty.
                buffer.readFrom(request.input());
                byte[] postData = buffer.readByteArray();
                candyUri = CandyUtils.candyProcessorPost(context, uri, postData, customUA, customContentType, responseHeaders, requestHeaders);
                request = request.newBuilder().input(new ByteArrayInputStream(postData)).build();
            } else if (request.method().equalsIgnoreCase("get")) {
                candyUri = CandyUtils.candyProcessorGet(context, uri, customUA, customContentType, responseHeaders);
            } else {
                byte[] writeData = null;
                // A missing or empty Content-Length, or a value of zero or less, leaves writeData
                // null; a non-numeric value such as "abc" is logged and likewise treated as no
                // body.
                String contentLenth = request.headers().get("Content-Length");
                if (!TextUtils.isEmpty(contentLenth)) {
                    try {
                        long contentLength = Long.parseLong(contentLenth);
                        if (contentLength > 0) {
                            Buffer buffer = new Buffer();
                            buffer.readFrom(request.input());
                            byte[] postData = buffer.readByteArray();
                            request = request.newBuilder().input(new ByteArrayInputStream(postData)).build();
                            writeData = postData;
                        }
                    } catch (NumberFormatException e) {
                        Analytics.log("", new Analytics.AnalyseErrorBuilder()
                                .put("scene", "NVCandyInterceptor_intercept").put("message", e.getMessage()).params);
                    }
                }
                candyUri = CandyUtils.candyProcessorOther(context, uri, writeData, customUA, customContentType, responseHeaders, request.method(), requestHeaders);
            }
            if (candyUri == null) {
                return chain.proceed(request);
            }

            // toASCIIString percent-encodes non-ASCII characters; toURL throws
            // MalformedURLException, an IOException, for a URI that is not absolute, and the catch
            // below handles it.
            String url = URI.create(candyUri.toASCIIString()).toURL().toString();
            Request.Builder newRequestBuilder = request.newBuilder().url(url);
            // Each header CandyUtils produced is added to the copy of the request; the original
            // request object is left as it was.
            for (Map.Entry<String, String> entry : responseHeaders.entrySet()) {
                newRequestBuilder.addHeaders(entry.getKey(), entry.getValue());
            }
            Request newRequest = newRequestBuilder.build();
            return chain.proceed(newRequest);
        } catch (IOException e) {
            Analytics.log("", new Analytics.AnalyseErrorBuilder()
                    .put("scene", "NVCandyInterceptor_intercept").put("message", e.getMessage()).params);
            // Status -1 marks that no HTTP response was received, and the response carries the
            // exception as its error.
            return Observable.just(new Response2.Builder().statusCode(-1).error(e).build());
        }
    }
}
