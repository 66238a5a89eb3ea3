package com.sankuai.meituan.mapsdk.mapcore.network;

import android.accounts.NetworkErrorException;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.utils.MapLog;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.aa;
import okhttp3.ab;
import okhttp3.r;
import okhttp3.t;
import okhttp3.y;
import okhttp3.z;

import okio.k;
import okio.m;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks each call twice, first the HTTP result and then a JSON "status" field in the body. It
 * reports sizes, duration and an error code for every outcome.
 */
public final class NetworkMonitorInterceptor implements t {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * The size is the header text as UTF-8 plus the declared body length. An unknown length (-1)
     * adds 0, and an IOException leaves only the header part.
     */
    private static int countRequestBytes(y request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect = NetworkMonitorInterceptor.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8380b1c8b3b7f47447a42c6931ead2b2", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8380b1c8b3b7f47447a42c6931ead2b2");
        }
        int result = request.c
                .toString().getBytes(UTF8).length;
        z requestBody = request.d_3;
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

    private static int countResponseBytes(aa response) {
        Object[] objArr = {response};
        ChangeQuickRedirect changeQuickRedirect = NetworkMonitorInterceptor.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ceb59d764ba2b55ba1c33fc3372e25e5", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ceb59d764ba2b55ba1c33fc3372e25e5");
        }
        // The body text is re-encoded as UTF-8 to count it. This runs before gzip unwrapping, so a
        // compressed response is counted before decompression. A read failure is printed and
        // leaves only the header count.
        int result = response.f
                .toString().getBytes(UTF8).length;
        ab responseBody = response.g;
        if (responseBody != null) {
            try {
                okio.e source = responseBody.c();
                source.b(Long.MAX_VALUE);
                result += source.b().v().a(UTF8).getBytes(UTF8).length;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public final aa intercept(t.a chain) throws IOException {
        Object[] objArr = {chain};
        ChangeQuickRedirect changeQuickRedirect = NetworkMonitorInterceptor.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b6c0a9c97ab9fcc9ffd439e09541fc20", 4611686018427387904L)) {
            return (aa) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b6c0a9c97ab9fcc9ffd439e09541fc20");
        }
        long requestStart = System.currentTimeMillis();
        y request = chain.a();
        // Integer.MIN_VALUE means no error was recorded; the report turns it into 1200.
        int errorCode = Integer.MIN_VALUE;
        int sendBytes = 0;
        int receivedBytes = 0;
        // Stays equal to requestStart until the HTTP check passes, so failures before that point
        // report a duration of 0.
        long requestEnd = requestStart;
        aa response = null;
        try {
            response = chain.a(request);
            // Counted before the success check, so failed HTTP responses still report their sizes.
            sendBytes = countRequestBytes(request);
            receivedBytes = countResponseBytes(response);
            if (!response.b()) {
                response.close();
                // NetworkErrorException is not an IOException, so it reaches its own catch clause
                // and records the HTTP code instead of 998.
                throw new NetworkErrorException(response.c + ":" + response.d_3);
            }
            requestEnd = System.currentTimeMillis();
            Object[] objArr2 = {request, response};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "efd7a6961570e70f369d848a02b1504f", 4611686018427387904L)) {
                response = (aa) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "efd7a6961570e70f369d848a02b1504f");
            } else {
                aa.a builder = response.d();
                builder.a = request;
                // a gzip body is replaced by its decompressed stream when the response carries a body
                if ("gzip".equalsIgnoreCase(response.a("Content-Encoding", null))) {
                    boolean hasBody;
                    Object[] objArr3 = {response};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect3, true, "d26dff52452d81eeaccccb16e278b03c", 4611686018427387904L)) {
                        hasBody = (boolean) PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect3, true, "d26dff52452d81eeaccccb16e278b03c");
                    } else if ("HEAD".equals(response.a.b)) {
                        hasBody = false;
                    } else {
                        int code = response.c;
                        // Following HTTP rules, 1xx, 204 and 304 responses have a body only if a
                        // Content-Length or chunked transfer says so. HEAD responses were already
                        // treated as having none.
                        if ((code < 100 || code >= 200) && code != 204 && code != 304) {
                            hasBody = true;
                        } else {
                            long contentLength;
                            Object[] objArr4 = {response};
                            ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr4, null, changeQuickRedirect4, true, "6b35c6d9d954d4212a9b84d73dd5ef1f", 4611686018427387904L)) {
                                contentLength = (long) PatchProxy.accessDispatch(objArr4, null, changeQuickRedirect4, true, "6b35c6d9d954d4212a9b84d73dd5ef1f");
                            } else {
                                contentLength = ResponseBodyWrapper.parseContentLength(response.f.a("Content-Length"));
                            }
                            hasBody = contentLength != -1L || "chunked".equalsIgnoreCase(response.a("Transfer-Encoding", null));
                        }
                    }
                    if (hasBody) {
                        k gzipSource = new k(response.g.c());
                        // Both headers are dropped because the decompressed stream no longer
                        // matches the declared encoding or the compressed length.
                        r strippedHeaders = response.f.c().a("Content-Encoding").a("Content-Length").a();
                        builder.a(strippedHeaders);
                        builder.g = new ResponseBodyWrapper(strippedHeaders, m.a(gzipSource));
                    }
                }
                response = builder.a();
            }
            okio.e source = response.g.c();
            source.b(Long.MAX_VALUE);
            String body = source.b().v().a(UTF8);
            MapLog.log(body);
            JSONObject json = new JSONObject(body);
            int errorCode2 = json.getInt("status");
            // A status other than 200 fails the call even after HTTP success. A missing "status"
            // or "msg" key throws JSONException and is reported as 997.
            if (errorCode2 != 200) {
                String errMsg = json.getString("msg");
                throw new IOException(errorCode2 + ":" + errMsg);
            }
        } catch (NetworkErrorException e) {
            errorCode = response.c;
            throw new IOException("网络异常");
        } catch (JSONException e2) {
            errorCode = 997;
            throw new IOException("json解析异常");
        } catch (IOException e3) {
            // messages of the form "<status>:<msg>" come from the server's status check
            String errMsg2 = e3.getMessage();
            if (errMsg2 != null) {
                String[] errs = errMsg2.split(":");
                if (TextUtils.isDigitsOnly(errs[0]) && errs.length == 2) {
                    // The server status is offset by 1000 to keep it apart from HTTP codes and
                    // from 997/998. For example status 403 with msg "denied" reports 1403 and
                    // rethrows "403:denied".
                    errorCode = Integer.parseInt(errs[0]) + 1000;
                    throw new IOException(errMsg2);
                }
            }
            // Any other IOException, including failures raised while proceeding, is reported as
            // 998.
            errorCode = 998;
            throw new IOException("网络异常");
        } finally {
            // Runs on success and on every thrown path, so each intercepted call is reported once.
            UnionIdStore.peekInstance().pv3(requestStart, request.a.b + request.a.e(), 0, 8, errorCode == Integer.MIN_VALUE ? 1200 : errorCode, sendBytes, receivedBytes, (int) (requestEnd - requestStart), null);
        }
        return response;
    }
}
