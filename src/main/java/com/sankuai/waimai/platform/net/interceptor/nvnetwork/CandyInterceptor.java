/*
 * Passes each request, by method, to a CandyUtils processor with its URI, user agent and content
 * type, plus its body and header map for POST and other methods. When the processor returns a new
 * URI, the request goes on to that URI carrying the headers the processor put into extraHeaders.
 * When it returns null, the request goes on unchanged apart from its rebuilt body. An IOException
 * inside the try turns into a response with status -1 that carries the exception.
 */
package com.sankuai.waimai.platform.net.interceptor.nvnetwork;

import android.text.TextUtils;

import com.dianping.nvnetwork.Interceptor2;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response2;
import com.meituan.android.common.candy.CandyUtils;
import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.HttpUrl;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public final class CandyInterceptor implements Interceptor2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Response2 intercept(Interceptor2.Chain chain) {
        Object[] objArr = {chain};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aa505b88a2278a742a395ba14b97f1bb", 4611686018427387904L)) {
            return (Response2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aa505b88a2278a742a395ba14b97f1bb");
        }
        try {
            Request request = chain.request();
            // Filled by the processor and read only when it returns a rewritten URI.
            Map<String, String> extraHeaders = new HashMap<>();
            // The request's own header map object is handed to the POST and other-method
            // processors; the GET processor gets no header map.
            HashMap<String, String> headers = request.headers;
            String userAgent = request.headers.get("User-Agent");
            String contentType = request.headers.get("Content-Type");
            URI uri = HttpUrl.parse(request.url()).uri();
            URI rewrittenUri = null;
            if (request.method.equalsIgnoreCase("post")) {
                // Draining the body consumes the input stream, so the request is rebuilt on a new
                // stream of the same bytes for the next interceptor.
                okio.Buffer buffer = new okio.Buffer();
                buffer.readFrom(request.input);
                byte[] bytes = buffer.readByteArray();
                rewrittenUri = CandyUtils.candyProcessorPost(AppContextHolder.context, uri, bytes, userAgent, contentType, extraHeaders, headers);
                request = request.newBuilder().input(new ByteArrayInputStream(bytes)).build();
            } else if (request.method.equalsIgnoreCase("get")) {
                rewrittenUri = CandyUtils.candyProcessorGet(AppContextHolder.context, uri, userAgent, contentType, extraHeaders);
            } else {
                byte[] body = null;
                // For methods other than GET and POST the body is read only when Content-Length
                // parses to a number above zero; a missing, zero or non-numeric value leaves body
                // null and the input untouched.
                String contentLength = request.headers.get("Content-Length");
                if (!TextUtils.isEmpty(contentLength)) {
                    try {
                        if (Long.parseLong(contentLength) > 0) {
                            okio.Buffer buffer = new okio.Buffer();
                            buffer.readFrom(request.input);
                            byte[] bytes = buffer.readByteArray();
                            body = bytes;
                            try {
                                request = request.newBuilder().input(new ByteArrayInputStream(bytes)).build();
                            } catch (NumberFormatException unused) {
                            }
                        }
                    } catch (NumberFormatException unused2) {
                    }
                }
                rewrittenUri = CandyUtils.candyProcessorOther(AppContextHolder.context, uri, body, userAgent, contentType, extraHeaders, request.method, headers);
            }
            if (rewrittenUri == null) {
                return chain.proceed(request);
            }
            // Going through toASCIIString percent-encodes non-ASCII characters before the URI
            // becomes the request URL; toURL can throw MalformedURLException, an IOException,
            // which the catch below turns into a -1 response.
            Request.Builder rewritten = request.newBuilder().url(URI.create(rewrittenUri.toASCIIString()).toURL().toString());
            for (Map.Entry<String, String> entry : extraHeaders.entrySet()) {
                rewritten.addHeaders(entry.getKey(), entry.getValue());
            }
            return chain.proceed(rewritten.build());
        } catch (IOException e) {
            Response2.Builder builder = new Response2.Builder();
            builder.statusCode = -1;
            builder.error = e;
            return builder.build();
        }
    }
}
