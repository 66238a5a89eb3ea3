/*
 * Logs calls whose URL starts with the logging API prefix. intercept wraps doIntercept, so a
 * failure before sending still lets the request go out. doIntercept copies a POST body for the
 * log, sends the request and reads the reply through readResponseText. It then derives a code from
 * the HTTP status or from a JSON "code" field, and calls the inherited log when that code is
 * neither 10000 nor 200 or when isLogEnabled accepts the URL. Other URLs pass straight through
 * unlogged.
 */
package com.sankuai.waimai.platform.net.interceptor.nvnetwork;

import android.text.TextUtils;

import com.dianping.nvnetwork.Interceptor2;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response2;
import com.google.gson.JsonElement;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.capacity.log.ErrorCodeMapper;
import com.sankuai.waimai.platform.capacity.log.LogCapacityBase;
import com.sankuai.waimai.platform.capacity.log.LogConstants;
import com.sankuai.waimai.platform.net.util.ResponseDecoder;
import com.squareup.okhttp.MediaType;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;

public final class ApiLogInterceptor extends LogCapacityBase implements Interceptor2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Response2 intercept(Interceptor2.Chain chain) {
        Object[] objArr = {chain};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch redirect is installed for this method, the call goes to it and its result
        // is returned instead of running the body; the same check opens every method in these
        // files.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "39a64bb45eb046c7354f221444311295", 4611686018427387904L)) {
            return (Response2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "39a64bb45eb046c7354f221444311295");
        }
        // Any exception from doIntercept before the request is sent makes the chain proceed with
        // the chain's request as first given; one once it is sent is passed on, not sent again.
        boolean[] sent = new boolean[1];
        try {
            // doIntercept sets sent[0] just before each chain.proceed, so the flag tells the catch
            // below whether the request already went down the chain.
            return doIntercept(chain, sent);
        } catch (Exception e) {
            if (sent[0]) {
                throw e;
            }
            return chain.proceed(chain.request());
        }
    }

    private Response2 doIntercept(Interceptor2.Chain chain, boolean[] sent) {
        Object[] objArr = {chain, sent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1e8002a762b01e5d25ebd45b4aff0e9e", 4611686018427387904L)) {
            return (Response2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1e8002a762b01e5d25ebd45b4aff0e9e");
        }
        Request request = chain.request();
        // Requests outside the logging API prefix are neither read nor logged.
        if (!request.url().startsWith(LogConstants.API_URL_PREFIX)) {
            sent[0] = true;
            return chain.proceed(request);
        }
        String str = null;
        try {
            // The body stream can be read only once, so it is drained into bytes and the request
            // is rebuilt on a fresh stream holding the same bytes; str keeps that body as UTF-8
            // text for the log. Non-POST requests, and any read failure, leave str null.
            if ("POST".equalsIgnoreCase(request.method)) {
                okio.Buffer buffer = new okio.Buffer();
                buffer.readFrom(request.input);
                byte[] bytes = buffer.readByteArray();
                request = request.newBuilder().input(new ByteArrayInputStream(bytes)).build();
                str = new String(bytes, "UTF-8");
            }
        } catch (Exception e) {
            LogUtils2.log(e);
        }
        sent[0] = true;
        Response2 response = chain.proceed(request);
        String readResponseText = readResponseText(response);
        int i;
        // A null response has no status, so the code becomes -999 and its text is already null.
        if (response == null) {
            i = -999;
        } else {
            int statusCode = response.statusCode();
            i = statusCode;
            Object[] objArr2 = {readResponseText, Integer.valueOf(statusCode)};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            // When a patch redirect is installed for this step, it computes the code from the
            // response text and HTTP status in place of the JSON lookup below.
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "0d988df90416cb105bae1f7a8729e861", 4611686018427387904L)) {
                i = ((Integer) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "0d988df90416cb105bae1f7a8729e861")).intValue();
            } else {
                // The HTTP status is kept unless the body is a JSON object with a primitive
                // "code", which ErrorCodeMapper maps together with the status. A non-numeric
                // "code" keeps the HTTP status.
                JsonElement parseJson = ResponseDecoder.parseJson(readResponseText);
                if (parseJson != null && parseJson.isJsonObject()) {
                    JsonElement jsonElement = parseJson.getAsJsonObject().get("code");
                    if (jsonElement != null && jsonElement.isJsonPrimitive()) {
                        try {
                            i = ErrorCodeMapper.mapCode(jsonElement.getAsInt(), statusCode);
                        } catch (NumberFormatException e) {
                        }
                    }
                }
            }
        }
        // Example: a 500 response with a non-JSON body keeps code 500 and is always logged, while
        // a 200 response with no JSON "code" keeps 200 and is logged only if isLogEnabled returns
        // true for the URL.
        if ((i != 10000 && i != 200) || isLogEnabled(request.url())) {
            log(request.url(), str, i, readResponseText);
        }
        return response;
    }

    private String readResponseText(Response2 response2) {
        Object[] objArr = {response2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ba43324bb7f3c0ee3ae457e73c486cb5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ba43324bb7f3c0ee3ae457e73c486cb5");
        }
        // Null and empty results give null text.
        if (response2 == null) {
            return null;
        }
        byte[] result = response2.result();
        if (result != null && result.length != 0) {
            try {
                String str = response2.headers().get("Content-Type");
                MediaType mediaType = null;
                if (!TextUtils.isEmpty(str)) {
                    mediaType = MediaType.parse(str);
                }
                // The charset comes from the Content-Type charset parameter, falling back to UTF-8
                // when the header is missing, cannot be parsed (MediaType.parse gives null) or
                // names no charset; the bytes are then decoded along with the Content-Encoding
                // header.
                Charset forName = Charset.forName("UTF-8");
                if (mediaType != null) {
                    forName = mediaType.charset(forName);
                }
                return ResponseDecoder.decode(result, forName, response2.headers().get("Content-Encoding"));
            } catch (Exception e) {
                // Any decoding failure is logged and yields null text, the same as an empty body.
                LogUtils2.log(e);
                return null;
            }
        }
        return null;
    }
}
