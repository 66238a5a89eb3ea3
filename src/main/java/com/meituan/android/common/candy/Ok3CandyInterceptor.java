/*
 * Rewrites outgoing OkHttp requests before they continue down the chain. intercept collects the
 * User-Agent, a content type and a copy of the original headers. It then hands the URI, and for
 * POST and other non-GET methods the body bytes, to the CandyUtils processor for that HTTP method,
 * along with the inherited version and filter. If the processor returns a URI, the request is
 * rebuilt with that URL and every header the processor placed in newHeaders; otherwise the request
 * proceeds unchanged.
 */
package com.meituan.android.common.candy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class Ok3CandyInterceptor extends BaseCandyInterceptor implements Interceptor {
    /**
     * PatchProxy checks this at the start of each method; when isSupport returns true,
     * accessDispatch does the method's work in place of the code that follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The Context passed to every CandyUtils processor call.
     */
    private Context mContext;

    public Ok3CandyInterceptor(Context context) {
        // Robust hot-patch dispatch
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4d7b0aecc2ec5f23802543eced5fbb73",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4d7b0aecc2ec5f23802543eced5fbb73");
            return;
        }
        mContext = context;
    }

    /** 主请求拦截器 */
    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Object[] args = {chain};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "8ded9d69a1c3c2b4c47b8bc5f9e113b2",
                6917529027641081856L)) {
            return (Response) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "8ded9d69a1c3c2b4c47b8bc5f9e113b2");
        }
        Request request = chain.request();
        URI uri;

        // The processor fills this map; each entry is set on the rewritten request and replaces
        // any header of the same name.
        Map<String, String> newHeaders = new HashMap<>();
        HashMap<String, String> oldHeaders = new HashMap<>();

        String userAgent = request.header("User-Agent");

        // The body's own media type is preferred; the Content-Type header is used only when there
        // is no body or the body has no type, so contentType can end up null.
        String contentType = "";
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            MediaType mediaType = requestBody.contentType();
            if (mediaType != null) {
                contentType = mediaType.toString();
            }
        }
        if (TextUtils.isEmpty(contentType)) {
            contentType = request.header("Content-Type");
        }

        initOriginalHeaders(oldHeaders, request);

        if (request.method().equalsIgnoreCase("post")) {
            Buffer buffer = new Buffer();
            // The body is copied into a byte array for the processor, and the request is then
            // rebuilt with a new body over the same bytes and content type.
            request.body().writeTo(buffer);
            byte[] body = buffer.readByteArray();

            uri = CandyUtils.candyProcessorPost(mContext, request.url().uri(), body, userAgent,
                    contentType, newHeaders, oldHeaders, version, filter);
            request = request.newBuilder().post(RequestBody.create(request.body().contentType(), body)).build();
        } else if (request.method().equalsIgnoreCase("get")) {
            uri = CandyUtils.candyProcessorGet(mContext, request.url().uri(), userAgent,
                    contentType, newHeaders, version, filter);
        } else {
            byte[] data = null;
            RequestBody requestData = request.body();
            // Only bodies reporting a positive length are read; a null body, an unknown length
            // (-1) or an empty body leaves data null.
            if (requestData != null && requestData.contentLength() > 0) {
                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);
                data = buffer.readByteArray();
            }

            uri = CandyUtils.candyProcessorOther(mContext, request.url().uri(), data, userAgent,
                    contentType, newHeaders, request.method(), oldHeaders, version, filter);
        }

        // A null URI means the processor made no rewrite, so newHeaders is ignored and the
        // request, possibly with its rebuilt POST body, goes through as is.
        if (uri != null) {
            // toASCIIString percent-encodes any non-ASCII characters before the URL is built.
            Request.Builder newRequest = request.newBuilder().url(URI.create(uri.toASCIIString()).toURL());
            for (Map.Entry<String, String> entry : newHeaders.entrySet()) {
                newRequest.header(entry.getKey(), entry.getValue());
            }
            return chain.proceed(newRequest.build());
        }
        return chain.proceed(request);
    }

    private void initOriginalHeaders(Map<String, String> oldHeaders, Request request) {
        Object[] args = {oldHeaders, request};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0b754bd6d8d975b5b54d21646cb6feef",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0b754bd6d8d975b5b54d21646cb6feef");
            return;
        }
        // Headers are copied by index, so when a name repeats, only its last value remains because
        // later puts overwrite earlier ones.
        int headerSize = request.headers().size();
        for (int i = 0; i < headerSize; i++) {
            String name = request.headers().name(i);
            String value = request.headers().value(i);
            oldHeaders.put(name, value);
        }
    }
}
