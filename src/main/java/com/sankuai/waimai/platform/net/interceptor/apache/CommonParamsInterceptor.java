/*
 * Rewrites the URL of each outgoing Apache HttpClient request so that it carries shared query
 * parameters. process takes the request's ASCII URI, passes it to appendParams, and sets the
 * result back on the request. appendParams merges the base, signed and dynamic parameter maps into
 * one, then appends each key that the URL does not already carry with a non-empty value. Any
 * failure is logged, and the request goes out with its original URI.
 */
package com.sankuai.waimai.platform.net.interceptor.apache;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.net.CommonRequestParams;
import com.sankuai.waimai.platform.net.NetConstants;

import java.net.URI;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.impl.client.RequestWrapper;
import org.apache.http.protocol.HttpContext;

/**
 * 请求时，在请求URL中添加公共参数.
 */
public final class CommonParamsInterceptor implements HttpRequestInterceptor {
    /**
     * Robust patch hook: when PatchProxy.isSupport reports a patch for a method, accessDispatch
     * runs in its place and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context appContext;
    /**
     * When non-null, signing uses this value instead of the request URL.
     */
    private String baseUrl;
    /**
     * These three flags choose which parameter groups appendParams merges; the constructor sets
     * each of them to true.
     */
    private boolean useCommonParams;
    private boolean useSignParams;
    private boolean useDynamicParams;

    private CommonParamsInterceptor(final Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8e7e95c07c9f25fa16bc8c37402ec007", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8e7e95c07c9f25fa16bc8c37402ec007");
            return;
        }
        this.baseUrl = null;
        this.useCommonParams = true;
        this.useSignParams = true;
        this.useDynamicParams = true;
        this.appContext = context;
    }

    /**
     * Chains to the private constructor first so the flags and context are set, then stores str as
     * the signing base URL.
     */
    public CommonParamsInterceptor(final Context context, final String str) {
        this(context);
        Object[] objArr = {context, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5e585414797067cc225643c7d10badf5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5e585414797067cc225643c7d10badf5");
        } else {
            this.baseUrl = str;
        }
    }

    @Override // org.apache.http.HttpRequestInterceptor
    public final void process(final HttpRequest httpRequest, final HttpContext httpContext) {
        Object[] objArr = {httpRequest, httpContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0147d395570a219a272e220885db19c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0147d395570a219a272e220885db19c8");
            return;
        }
        try {
            // Only RequestWrapper exposes setURI, so other request types pass through unchanged.
            if (httpRequest instanceof RequestWrapper) {
                RequestWrapper requestWrapper = (RequestWrapper) httpRequest;
                requestWrapper.setURI(new URI(appendParams(requestWrapper.getURI().toASCIIString())));
            }
        } catch (Exception e) {
            LogUtils2.e("CommonParamsInterceptor.process", "" + e.getMessage());
        }
    }

    private String appendParams(final String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "575890c1b148fb1cd1e98ddc5c1b07ea", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "575890c1b148fb1cd1e98ddc5c1b07ea");
        }
        Uri parse = Uri.parse(str);
        Uri.Builder buildUpon = parse.buildUpon();
        // Later putAll calls overwrite earlier keys, so dynamic values win over signed ones and
        // signed values win over base ones.
        HashMap params = new HashMap();
        if (this.useCommonParams) {
            params.putAll(CommonRequestParams.getBaseParams());
        }
        if (this.useSignParams) {
            // Signing covers baseUrl when one was given, otherwise the full request URL including
            // its query.
            params.putAll(CommonRequestParams.getSignedParams(this.baseUrl != null ? this.baseUrl : str));
        }
        if (this.useDynamicParams) {
            params.putAll(NetConstants.getInstance().getDynamicParams());
        }
        Iterator it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // The casts assume every key and value in the merged maps is a String.
            String str2 = (String) entry.getKey();
            String str3 = (String) entry.getValue();
            Object[] objArr2 = {buildUpon, parse, str2, str3};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "c90d37fadd9b6430dbc3cb48524de552", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "c90d37fadd9b6430dbc3cb48524de552");
            } else if (TextUtils.isEmpty(parse.getQueryParameter(str2))) {
                // parameters already present in the URL are not overridden
                buildUpon.appendQueryParameter(str2, str3);
            }
        }
        // appendQueryParameter encodes each key and value, so this string is already escaped when
        // process parses it into a java.net.URI.
        return buildUpon.toString();
    }
}
