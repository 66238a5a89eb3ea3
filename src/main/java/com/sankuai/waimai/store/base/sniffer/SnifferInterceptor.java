/*
 * Intercepts network calls and, when the URL path names a registered sniffer monitor, gives that
 * monitor the request body, the raw response body and the trace id. The monitor key is the path
 * text after SgNetConfig.pathPrefix and is looked up through ServiceLoader. If the URL, path, key
 * or monitor is missing, the request passes through unchanged. For monitored calls, the request
 * body is buffered to bytes and sent again. The response body is read in full and rebuilt from
 * that text, so the caller still receives it.
 */
package com.sankuai.waimai.store.base.sniffer;

import android.net.Uri;
import android.text.TextUtils;

import com.sankuai.meituan.retrofit2.HttpHeaders;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawResponse;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.router.service.ServiceLoader;
import com.sankuai.waimai.store.base.net.sg.SgNetConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class SnifferInterceptor implements Interceptor {

    private static final String KEY_TRACE_ID = "M-TraceId";

    @Override
    public RawResponse intercept(Interceptor.Chain chain) throws IOException {
        final Request request = chain.request();
        final String url = request.url();
        if (TextUtils.isEmpty(url)) {
            return chain.proceed(request);
        }
        final Uri uri = Uri.parse(url);
        if (uri == null) {
            return chain.proceed(request);
        }
        String path = uri.getPath();
        if (StringUtils2.isEmpty(path)) {
            return chain.proceed(request);
        }
        // If the prefix never occurs, split returns the whole path as one element, so the length
        // is 1 and no key is found. The key is only the text up to the next occurrence of the
        // prefix.
        String[] pathSegment = path.split(SgNetConfig.pathPrefix);
        // the segment after the prefix selects the monitor
        String monitorKey = pathSegment != null && pathSegment.length > 1 ? pathSegment[1] : null;
        if (TextUtils.isEmpty(monitorKey)) {
            return chain.proceed(request);
        }
        final AbstractSnifferNetMonitor monitor = ServiceLoader.load(AbstractSnifferNetMonitor.class).get(monitorKey);
        if (monitor == null) {
            return chain.proceed(request);
        }
        RequestBody requestBody = request.body();
        byte[] requestContent = new byte[0];
        RawResponse response;
        if (requestBody != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                // Any IOException here falls back to the original request without monitoring, and
                // the finally block closes the buffer before that return.
                requestBody.writeTo(baos);
                requestContent = baos.toByteArray();
            } catch (IOException e) {
                LogUtil2.logException(e);
                return chain.proceed(request);
            } finally {
                baos.close();
            }

            Request.Builder builder = request.newBuilder();
            builder.body(RequestBodyBuilder.build(requestContent, requestBody.contentType()));
            response = chain.proceed(builder.build());
        } else {
            response = chain.proceed(request);
        }

        ResponseBody oldResponseBody = response.body();
        if (oldResponseBody == null) {
            return response;
        }
        String rawData = oldResponseBody.string();
        String traceId = HttpHeaders.getValueFromHeaders(KEY_TRACE_ID,
                response.headers());
        // An absent request body stays an empty array and is reported as an empty string.
        monitor.analysisRawData(traceId, new String(requestContent, "UTF-8"), rawData);

        oldResponseBody = oldResponseBody.newBuilder()
                .soure(new ByteArrayInputStream(rawData.getBytes())).build();
        return new RawResponse.Builder(response).body(oldResponseBody).build();
    }
}
