/*
 * Nvnetwork interceptor that applies the same CandyUtils signing as the Retrofit one, using
 * processor overloads that take no version or filter arguments. Headers come from the request's
 * own header map, and the body is read from its input stream. That stream is then replaced with a
 * ByteArrayInputStream over the same bytes so the request can still send the body. If the
 * processor returns a URI, the request is rebuilt with it and the processor's headers are added.
 * Any IOException thrown while reading, rebuilding or proceeding becomes a Response2 with status
 * code -1 that carries the exception, instead of being thrown.
 */
package com.meituan.android.common.candy;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.nvnetwork.Interceptor2;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.HttpUrl;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * NV Candy Interceptor
 */
public class NVCandyInterceptor implements Interceptor2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;

    public NVCandyInterceptor(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "2e925e75a419b31d3d792bfa3afe5f77", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "2e925e75a419b31d3d792bfa3afe5f77");
            return;
        }
        // mContext stays null when no context is passed, and the processors then receive null.
        this.mContext = null;
        if (context != null) {
            this.mContext = context;
        }
    }

    @Override
    public Response2 intercept(Chain chain) {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, false, "88af32ef9e5ec8a7a4df87cde43fe939", 6917529027641081856L)) {
            return (Response2) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, false, "88af32ef9e5ec8a7a4df87cde43fe939");
        }
        try {
            Request myrequest = chain.request();
            Map<String, String> headers = new HashMap<>();
            Map<String, String> originalHeaders = myrequest.headers();
            String userAgent = myrequest.headers().get("User-Agent");
            String contentType = myrequest.headers().get("Content-Type");
            URI newUri = null;
            byte[] bodyBytes = null;
            // The URL string is parsed with retrofit2's HttpUrl to get the java.net.URI that every
            // processor call receives.
            URI oldUri = HttpUrl.parse(myrequest.url()).uri();
            if (myrequest.method().equalsIgnoreCase("post")) {
                okio.Buffer buffer = new okio.Buffer();
                buffer.readFrom(myrequest.input());
                bodyBytes = buffer.readByteArray();
                newUri = CandyUtils.candyProcessorPost(mContext, oldUri, bodyBytes, userAgent, contentType, headers, originalHeaders);
                // the body stream was consumed above, so hand the request a fresh copy
                ByteArrayInputStream byteInput = new ByteArrayInputStream(bodyBytes);
                myrequest = myrequest.newBuilder().input(byteInput).build();

            } else if (myrequest.method().equalsIgnoreCase("get")) {
                newUri = CandyUtils.candyProcessorGet(mContext, oldUri, userAgent, contentType, headers);
            } else {
                // Other methods read a body only when Content-Length parses to a positive number.
                // For example, "12" causes the body to be read, while a missing, empty or
                // non-numeric value such as "abc" leaves bodyLength at 0 and bodyBytes null.
                long bodyLength = 0;
                try {
                    String tmp = myrequest.headers().get("Content-Length");
                    if (!TextUtils.isEmpty(tmp)) {
                        bodyLength = Long.parseLong(tmp);
                    }
                } catch (NumberFormatException ignored) {
                }
                if (bodyLength > 0) {
                    okio.Buffer buffer = new okio.Buffer();
                    buffer.readFrom(myrequest.input());
                    bodyBytes = buffer.readByteArray();
                    ByteArrayInputStream byteInput = new ByteArrayInputStream(bodyBytes);
                    try {
                        // readFrom drained the original stream, so the request is rebuilt around a
                        // fresh stream over the same bytes.
                        myrequest = myrequest.newBuilder().input(byteInput).build();
                    } catch (NumberFormatException ignored) {
                    }
                }
                newUri = CandyUtils.candyProcessorOther(mContext, oldUri, bodyBytes, userAgent, contentType, headers, myrequest.method(), originalHeaders);
            }

            if (newUri == null) {
                return chain.proceed(myrequest);
            }
            // toURL throws IllegalArgumentException for a relative URI and MalformedURLException,
            // an IOException caught below, for an unknown protocol.
            com.dianping.nvnetwork.Request.Builder builder = myrequest.newBuilder().url(URI.create(newUri.toASCIIString()).toURL().toString());
            // Every entry the processor placed in headers is attached to the rebuilt request.
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeaders(entry.getKey(), entry.getValue());
            }
            return chain.proceed(builder.build());
        } catch (IOException e) {
            // The chain receives an error response with status -1 and the exception in place of a
            // thrown failure.
            return new Response2.Builder().statusCode(-1).error(e).build();
        }
    }
}
