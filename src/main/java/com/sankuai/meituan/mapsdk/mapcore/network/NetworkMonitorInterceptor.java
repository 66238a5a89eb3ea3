/*
 * Wraps each okhttp3 call passing through it to check it, tidy its body and record how it went.
 * intercept() proceeds down the chain and counts bytes with countRequestBytes and
 * countResponseBytes. It then rejects non-2xx replies, swaps a gzip body for a decompressing
 * ResponseBodyWrapper, and buffers and logs the body, requiring its JSON "status" to be 200. Each
 * outcome sets errorCode, which the finally block passes with the byte counts and elapsed time to
 * pv3 on the UnionIdStore singleton, so UnionIdStore.getInstance must run before any request.
 */
package com.sankuai.meituan.mapsdk.mapcore.network;

import android.accounts.NetworkErrorException;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.utils.MapLog;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkMonitorInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Bytes sent are the UTF-8 length of the header text plus the body's declared length. An
     * unknown length (-1) adds 0, and an IOException from contentLength returns the header count
     * alone.
     */
    private static int countRequestBytes(Request request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect = NetworkMonitorInterceptor.changeQuickRedirect;
        // When PatchProxy reports a replacement for this method, its dispatched result is returned
        // and the code below is skipped.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8380b1c8b3b7f47447a42c6931ead2b2", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8380b1c8b3b7f47447a42c6931ead2b2");
        }
        int result = request.headers()
                .toString().getBytes(UTF8).length;
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            try {
                int contentLength = (int) requestBody.contentLength();
                int length = contentLength == -1 ? 0 : contentLength;
                result += length;
            } catch (IOException e) {
                return result;
            }
        }
        return result;
    }

    /**
     * Bytes received are the header text length plus the whole body. request(Long.MAX_VALUE) loads
     * the stream into the source's buffer, and the body is counted after being decoded and
     * re-encoded as UTF-8. On IOException the trace is printed and the header count is returned.
     */
    private static int countResponseBytes(Response response) {
        Object[] objArr = {response};
        ChangeQuickRedirect changeQuickRedirect = NetworkMonitorInterceptor.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ceb59d764ba2b55ba1c33fc3372e25e5", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ceb59d764ba2b55ba1c33fc3372e25e5");
        }
        int result = response.headers()
                .toString().getBytes(UTF8).length;
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            try {
                BufferedSource source = responseBody.source();
                source.request(Long.MAX_VALUE);
                // Reading a clone leaves the original buffer full, so the gzip step and the body
                // check in intercept still see every byte.
                result += source.buffer().clone().readString(UTF8).getBytes(UTF8).length;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Object[] objArr = {chain};
        ChangeQuickRedirect changeQuickRedirect = NetworkMonitorInterceptor.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b6c0a9c97ab9fcc9ffd439e09541fc20", 4611686018427387904L)) {
            return (Response) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b6c0a9c97ab9fcc9ffd439e09541fc20");
        }
        // Integer.MIN_VALUE means no error yet and is reported as 1200. requestEnd starts at
        // requestStart, so a failure before the success check reports 0 ms elapsed.
        long requestStart = System.currentTimeMillis();
        Request request = chain.request();
        int errorCode = Integer.MIN_VALUE;
        int sendBytes = 0;
        int receivedBytes = 0;
        long requestEnd = requestStart;
        Response response = null;
        try {
            response = chain.proceed(request);
            // Counting comes before the HTTP status check, so a failed reply still reports both
            // sizes.
            sendBytes = countRequestBytes(request);
            receivedBytes = countResponseBytes(response);
            // A non-2xx reply is closed and sent to the NetworkErrorException handler, which
            // records the HTTP code itself (e.g. 404) as errorCode.
            if (!response.isSuccessful()) {
                response.close();
                throw new NetworkErrorException(response.code() + ":" + response.message());
            }
            requestEnd = System.currentTimeMillis();
            Object[] objArr2 = {request, response};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "efd7a6961570e70f369d848a02b1504f", 4611686018427387904L)) {
                response = (Response) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "efd7a6961570e70f369d848a02b1504f");
            } else {
                Response.Builder builder = response.newBuilder();
                builder.request(request);
                // a gzip body is replaced by its decompressed stream when the response carries a body
                if ("gzip".equalsIgnoreCase(response.header("Content-Encoding", null))) {
                    // hasBody follows HTTP body rules. HEAD never has one, and any code outside
                    // 100–199 other than 204 and 304 does. For the remaining codes, only a
                    // parseable Content-Length or a chunked transfer counts. E.g. 200 gives true,
                    // while 204 with neither header gives false.
                    boolean hasBody;
                    Object[] objArr3 = {response};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect3, true, "d26dff52452d81eeaccccb16e278b03c", 4611686018427387904L)) {
                        hasBody = (boolean) PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect3, true, "d26dff52452d81eeaccccb16e278b03c");
                    } else if ("HEAD".equals(response.request().method())) {
                        hasBody = false;
                    } else {
                        int code = response.code();
                        if ((code < 100 || code >= 200) && code != 204 && code != 304) {
                            hasBody = true;
                        } else {
                            long contentLength;
                            Object[] objArr4 = {response};
                            ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr4, null, changeQuickRedirect4, true, "6b35c6d9d954d4212a9b84d73dd5ef1f", 4611686018427387904L)) {
                                contentLength = (long) PatchProxy.accessDispatch(objArr4, null, changeQuickRedirect4, true, "6b35c6d9d954d4212a9b84d73dd5ef1f");
                            } else {
                                contentLength = ResponseBodyWrapper.parseContentLength(response.headers().get("Content-Length"));
                            }
                            hasBody = contentLength != -1L || "chunked".equalsIgnoreCase(response.header("Transfer-Encoding", null));
                        }
                    }
                    if (hasBody) {
                        GzipSource gzipSource = new GzipSource(response.body().source());
                        // The decompressed bytes no longer match the encoding or length headers,
                        // so both are dropped and the wrapper then reports a length of -1.
                        Headers strippedHeaders = response.headers().newBuilder().removeAll("Content-Encoding").removeAll("Content-Length").build();
                        builder.headers(strippedHeaders);
                        builder.body(new ResponseBodyWrapper(strippedHeaders, Okio.buffer(gzipSource)));
                    }
                }
                response = builder.build();
            }
            BufferedSource source = response.body().source();
            source.request(Long.MAX_VALUE);
            // Reading a clone again keeps the buffered body readable by the caller after it is
            // logged and parsed.
            String body = source.buffer().clone().readString(UTF8);
            MapLog.log(body);
            JSONObject json = new JSONObject(body);
            // A body that is not a JSON object, or one missing "status" or "msg", raises
            // JSONException, recorded as 997. A status other than 200 throws an IOException that
            // the IOException handler below catches.
            int status = json.getInt("status");
            if (status != 200) {
                String errMsg = json.getString("msg");
                response.close();
                throw new IOException(status + ":" + errMsg);
            }
        } catch (NetworkErrorException e) {
            errorCode = response.code();
            throw new IOException("网络异常");
        } catch (JSONException e2) {
            errorCode = 997;
            response.close();
            throw new IOException("json解析异常");
        } catch (IOException e3) {
            // messages of the form "<status>:<msg>" come from the server's status check
            String message = e3.getMessage();
            if (message != null) {
                // E.g. "500:busy" splits into two parts with digits first, so errorCode becomes
                // 1500 and the message is rethrown. "500:a:b", a non-numeric prefix or a null
                // message falls through to 998.
                String[] errs = message.split(":");
                if (TextUtils.isDigitsOnly(errs[0]) && errs.length == 2) {
                    errorCode = Integer.parseInt(errs[0]) + 1000;
                    throw new IOException(message);
                }
            }
            errorCode = 998;
            throw new IOException("网络异常");
        } finally {
            // Runs whether the try returns or throws, passing the start time, host plus encoded
            // path, the code, both byte counts and elapsed ms to pv3. peekInstance is null until
            // UnionIdStore.getInstance has run.
            UnionIdStore.peekInstance().pv3(requestStart, request.url().host() + request.url().encodedPath(), 0, 8, errorCode == Integer.MIN_VALUE ? 1200 : errorCode, sendBytes, receivedBytes, (int) (requestEnd - requestStart), null);
        }
        return response;
    }
}
