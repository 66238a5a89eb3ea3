/*
 * Adds identity headers to outgoing Apache HttpClient requests that are RequestWrapper instances.
 * process first reparses the URI and adds User-Agent from the JVM's http.agent property. Only if
 * that succeeds does it ask MtGuardHelper for identification bytes derived from the URI path,
 * which it attaches as the siua header. Failures in either step are contained, so the request is
 * still sent.
 */
package com.sankuai.waimai.platform.net.interceptor.apache;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.net.MtGuardHelper;

import java.net.URI;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.impl.client.RequestWrapper;
import org.apache.http.protocol.HttpContext;

/**
 * 请求时，在请求头部中添加UA等参数.
 */
public final class HeaderInterceptor implements HttpRequestInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read once when the class loads; if the property is null or empty, no User-Agent header is
     * added.
     */
    private static String userAgent = System.getProperty("http.agent");
    private Context appContext;

    public HeaderInterceptor(final Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f7999433238b56122536d72d8e308f3f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f7999433238b56122536d72d8e308f3f");
        } else {
            this.appContext = context;
        }
    }

    @Override // org.apache.http.HttpRequestInterceptor
    public final void process(final HttpRequest httpRequest, final HttpContext httpContext) {
        Object[] objArr = {httpRequest, httpContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cdd44e5aafe8cd972a759c859b000e42", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cdd44e5aafe8cd972a759c859b000e42");
            return;
        }
        RequestWrapper requestWrapper;
        try {
            // Requests that are not wrappers get no headers at all.
            if (!(httpRequest instanceof RequestWrapper)) {
                return;
            }
            requestWrapper = (RequestWrapper) httpRequest;
            // Replacing the URI with its ASCII form means later steps see a percent-escaped URI.
            // If reparsing throws, the catch below returns before either header is added.
            requestWrapper.setURI(new URI(requestWrapper.getURI().toASCIIString()));
            if (!TextUtils.isEmpty(userAgent)) {
                // addHeader appends rather than replaces, so any existing User-Agent header stays
                // alongside this one.
                httpRequest.addHeader("User-Agent", userAgent);
            }
        } catch (Exception e) {
            LogUtils2.e("CommonParamsInterceptor.process", "" + e.getMessage());
            return;
        }
        try {
            // A null URI falls back to an empty path. The returned bytes become a string in the
            // platform default charset.
            byte[] userIdentification = MtGuardHelper.getUserIdentification(requestWrapper.getURI() != null ? requestWrapper.getURI().getPath() : "");
            if (userIdentification != null) {
                httpRequest.addHeader("siua", new String(userIdentification));
            }
        } catch (Exception unused) {
            // the request is sent without the identification header
        }
    }
}
