/*
 * For each outgoing request, writes its request-line URI to the log under the tag dnsupload and
 * passes the same URI to ErrorCodeMapper's recordRequest. The request itself is left unchanged.
 */
package com.sankuai.waimai.platform.net.interceptor.apache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.capacity.log.ErrorCodeMapper;

import java.io.IOException;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * 请求时，上传请求URI的log统计项
 */
public final class DnsLogInterceptor implements HttpRequestInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // org.apache.http.HttpRequestInterceptor
    public final void process(final HttpRequest httpRequest, final HttpContext httpContext) throws HttpException, IOException {
        Object[] objArr = {httpRequest, httpContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c6057e15c13fb3a4f7a5c60dd82c575f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c6057e15c13fb3a4f7a5c60dd82c575f");
            return;
        }
        // Requests with no request line or URI are skipped silently. Anything thrown while logging
        // or recording is not caught here and propagates out of process.
        if (httpRequest != null && httpRequest.getRequestLine() != null && httpRequest.getRequestLine().getUri() != null) {
            LogUtils2.log("dnsupload", httpRequest.getRequestLine().getUri());
            ErrorCodeMapper.getInstance().recordRequest(httpRequest.getRequestLine().getUri());
        }
    }
}
