/*
 * Sends the request tagged with host plus path as its cat command, then rewrites the response
 * status. For JSON paths, a body "code" is mapped together with the HTTP status through
 * ErrorCodeMapper; a successful response with an empty body gets -999, and one whose JSON lacks
 * "code" gets -997. Codes from -100 to -199 then become -199 when offline, or are reported to
 * ErrorCodeMapper otherwise. When ResponseValidator accepts the JSON, the returned response also
 * has its result cleared and success set to false.
 */
package com.sankuai.waimai.platform.net.interceptor.nvnetwork;

import android.text.TextUtils;

import com.dianping.monitor.NetworkUtils;
import com.dianping.nvnetwork.Interceptor2;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response2;
import com.google.gson.JsonElement;
import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.capacity.log.ErrorCodeMapper;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.platform.net.util.ResponseDecoder;
import com.sankuai.waimai.platform.net.util.ResponseValidator;
import com.squareup.okhttp.MediaType;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;

public final class StatusCodeInterceptor implements Interceptor2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Response2 intercept(Interceptor2.Chain chain) {
        Object[] objArr = {chain};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1d84017a79cdb2df25fc5c9076317b60", 4611686018427387904L)) {
            return (Response2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1d84017a79cdb2df25fc5c9076317b60");
        }
        return interceptAndFixStatus(chain);
    }

    private Response2 interceptAndFixStatus(Interceptor2.Chain chain) {
        boolean valid;
        Object[] objArr = {chain};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fa62f0adfcd85c11e4a2743c3b2c23c0", 4611686018427387904L)) {
            return (Response2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fa62f0adfcd85c11e4a2743c3b2c23c0");
        }
        Request request = chain.request();
        String path = request.url();
        if (!TextUtils.isEmpty(path)) {
            URL url = null;
            try {
                url = new URL(path);
            } catch (MalformedURLException unused) {
            }
            // If the URL parses, path becomes host plus path, so host h with path /a/b and a query
            // gives "h/a/b"; otherwise path stays the full URL string, which the JSON prefix check
            // below then sees.
            if (url != null) {
                path = url.getHost() + url.getPath();
                request = request.newBuilder().catCommand(path).build();
            }
        }
        Response2 response = chain.proceed(request);
        int statusCode = response.statusCode();
        byte[] result = response.result();
        // Integer division makes only 200 to 299 count as success: 204/100 is 2, while 304 gives 3
        // and a negative status gives 0 or less.
        boolean httpFailed = statusCode / 100 != 2;
        if (result != null && result.length != 0) {
            if (path.startsWith(NetConstants.JSON_PATH_PREFIX)) {
                String contentType = response.headers().get("Content-Type");
                MediaType mediaType = null;
                if (!TextUtils.isEmpty(contentType)) {
                    mediaType = MediaType.parse(contentType);
                }
                Charset charset = Charset.forName("UTF-8");
                if (mediaType != null) {
                    charset = mediaType.charset(charset);
                }
                JsonElement parseJson = ResponseDecoder.parseJson(ResponseDecoder.decode(result, charset, response.headers().get("Content-Encoding")));
                JsonElement jsonElement;
                // Only a JSON object with a primitive "code" is mapped; a failed HTTP response
                // without one keeps its HTTP status.
                if (parseJson != null && parseJson.isJsonObject()
                        && (jsonElement = parseJson.getAsJsonObject().get("code")) != null && jsonElement.isJsonPrimitive()) {
                    statusCode = ErrorCodeMapper.mapCode(jsonElement.getAsInt(), statusCode);
                } else if (!httpFailed) {
                    // successful HTTP response whose body carries no "code" field
                    statusCode = -997;
                }
                valid = ResponseValidator.isValid(parseJson);
            } else {
                // A body on a path outside the JSON prefix keeps its status and is never treated
                // as valid.
                valid = false;
            }
        } else {
            if (!httpFailed) {
                statusCode = -999;
            }
            valid = false;
        }
        // Java division truncates toward zero, so -150/100 is -1 but -99/100 is 0 and -999/100 is
        // -9; the -997 and -999 codes set above never enter this branch.
        if (statusCode / 100 == -1) {
            if (!NetworkUtils.isNetworkConnected(AppContextHolder.context)) {
                statusCode = -199;
            } else {
                ErrorCodeMapper.getInstance().report(request.url());
            }
        }
        // Both branches copy the response through newBuilder with the new status; only the
        // validated case also drops the result and marks it unsuccessful.
        if (valid) {
            Response2.Builder builder = response.newBuilder();
            builder.statusCode = statusCode;
            builder.result = null;
            builder.success = false;
            return builder.build();
        }
        Response2.Builder builder = response.newBuilder();
        builder.statusCode = statusCode;
        return builder.build();
    }
}
