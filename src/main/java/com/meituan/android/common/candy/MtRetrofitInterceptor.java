/*
 * Retrofit interceptor that runs each request through CandyUtils before passing it down the chain.
 * It gathers the User-Agent, a content type, a copy of every request header and, for POST or other
 * methods with a positive content length, the serialized body. The processor receives an empty
 * headers map and may return a new URI. If it returns one, the request is rebuilt with that URL
 * and every entry then in headers is added. Otherwise the request proceeds as it came in. The
 * Context from the constructor is kept in mContext and passed to each processor call.
 */
package com.meituan.android.common.candy;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

/**
 * Mt Retrofit Candy Interceptor
 */
public class MtRetrofitInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;

    public MtRetrofitInterceptor(final Context context) {
        // If PatchProxy reports support for this call, it handles the construction and the field
        // assignment below is skipped.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "a7f7f68a08b4c8150300f033d27e9736", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "a7f7f68a08b4c8150300f033d27e9736");
            return;
        }
        this.mContext = context;
    }

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, false, "ae6abea95defd73f1622ca50594bf48f", 6917529027641081856L)) {
            return (RawResponse) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, false, "ae6abea95defd73f1622ca50594bf48f");
        }
        Request request = chain.request();
        byte[] bodyBytes;
        URI newUri = null;
        // headers starts empty and is read only after the processor call, when its entries are
        // added to the rebuilt request. originalHeaders is the input copy of the request's
        // headers.
        Map<String, String> headers = new HashMap<>();
        Map<String, String> originalHeaders = new HashMap<>();
        String userAgent = request.header("User-Agent");
        // The body's content type is used first. When it is missing or empty, the Content-Type
        // header is used instead, which may itself be null.
        String contentType = "";
        RequestBody body = request.body();
        if (body != null && body.contentType() != null) {
            contentType = body.contentType();
        }
        if (TextUtils.isEmpty(contentType)) {
            contentType = request.header("Content-Type");
        }
        initOriginalHeaders(originalHeaders, request);
        ByteArrayOutputStream baos = null;
        try {
            if (request.method().equalsIgnoreCase("post")) {
                baos = new ByteArrayOutputStream();
                // The body is written into memory so its raw bytes can be handed to the processor.
                request.body().writeTo(baos);
                bodyBytes = baos.toByteArray();
                newUri = CandyUtils.candyProcessorPost(mContext, new URI(request.url()), bodyBytes, userAgent, contentType, headers, originalHeaders, CandyVersion.Ver1_1, null);
                request = request.newBuilder().build();
            } else if (request.method().equalsIgnoreCase("get")) {
                newUri = CandyUtils.candyProcessorGet(mContext, new URI(request.url()), userAgent, contentType, headers, CandyVersion.Ver1_1, null);
            } else {
                RequestBody myBody = request.body();
                if (myBody != null) {
                    // Only a positive contentLength is read. A zero or negative length, or a
                    // missing body, sends null bytes to the processor.
                    if (myBody.contentLength() > 0) {
                        baos = new ByteArrayOutputStream();
                        request.body().writeTo(baos);
                        bodyBytes = baos.toByteArray();
                    } else {
                        bodyBytes = null;
                    }
                } else {
                    bodyBytes = null;
                }
                newUri = CandyUtils.candyProcessorOther(mContext, new URI(request.url()), bodyBytes, userAgent, contentType, headers, request.method(), originalHeaders, CandyVersion.Ver1_1, null);
            }
        } catch (URISyntaxException ignored) {
        } finally {
            // baos is non-null only when a body was read. Closing it in finally also runs when URI
            // parsing throws.
            if (baos != null) {
                baos.close();
            }
        }
        // newUri stays null when the URL fails to parse as a java.net.URI or the processor returns
        // null, and in both cases the request proceeds without a new URL or added headers.
        if (newUri == null) {
            return chain.proceed(request);
        }
        // toASCIIString percent-encodes any non-ASCII characters, so the URL set on the builder is
        // plain ASCII.
        Request.Builder builder = request.newBuilder().url(newUri.toASCIIString());
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        return chain.proceed(builder.build());
    }

    /**
     * Copies each header's name and value by index. When a name appears more than once,
     * HashMap.put keeps only the last value.
     */
    private void initOriginalHeaders(Map<String, String> originalHeaders, Request request) {
        if (PatchProxy.isSupport(new Object[]{originalHeaders, request}, this, changeQuickRedirect, false, "df0f84c52e5366b8bf01a2fdd696f593", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{originalHeaders, request}, this, changeQuickRedirect, false, "df0f84c52e5366b8bf01a2fdd696f593");
            return;
        }
        int length = request.headers().size();
        for (int i = 0; i < length; i++) {
            originalHeaders.put(request.headers().get(i).getName(), request.headers().get(i).getValue());
        }
    }

}
