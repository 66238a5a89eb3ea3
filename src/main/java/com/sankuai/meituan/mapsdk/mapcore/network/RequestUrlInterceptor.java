/*
 * Logs each outgoing request URL through MapLog and passes the request on unchanged. It uses the
 * retrofit2-package Interceptor and RawResponse types, not okhttp3.
 */
package com.sankuai.meituan.mapsdk.mapcore.network;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.utils.MapLog;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

public final class RequestUrlInterceptor implements Interceptor {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final RawResponse intercept(Chain chain) throws IOException {
        Object[] objArr = {chain};
        ChangeQuickRedirect changeQuickRedirect = RequestUrlInterceptor.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f38e328df7e516d0f59efe09c538fb3a", 4611686018427387904L)) {
            return (RawResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f38e328df7e516d0f59efe09c538fb3a");
        }
        // The URL is logged before proceed, so it appears even when the call then fails.
        Request request = chain.request();
        MapLog.log(request.url());
        return chain.proceed(request);
    }
}
