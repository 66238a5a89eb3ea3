/*
 * Adds a "siua" header holding encoded bytes that MtGuardHelper derives from the request's URL
 * path, after any versioned prefix is removed; the request proceeds with or without the header.
 */
package com.sankuai.waimai.platform.net.interceptor.nvnetwork;

import android.text.TextUtils;

import com.dianping.nvnetwork.Interceptor2;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.ByteEncoder;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.net.MtGuardHelper;
import com.sankuai.waimai.platform.net.util.PathConstants;

import java.net.MalformedURLException;
import java.net.URL;

public final class SiuaHeaderInterceptor implements Interceptor2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Response2 intercept(Interceptor2.Chain chain) {
        Object[] objArr = {chain};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6c34426e6f170bf074b21a081fc5c405", 4611686018427387904L)) {
            return (Response2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6c34426e6f170bf074b21a081fc5c405");
        }
        Request request = chain.request();
        try {
            String path = new URL(request.url()).getPath();
            if (!TextUtils.isEmpty(path)) {
                // drop the version segment that follows the prefix
                if (path.startsWith(PathConstants.PREFIX + "v")) {
                    // replaceFirst treats PREFIX as part of a regular expression and removes it
                    // together with "v" and its digits, so only what follows the version number is
                    // passed on.
                    path = path.replaceFirst(PathConstants.PREFIX + "v\\d+", "");
                }
                byte[] userIdentification = MtGuardHelper.getUserIdentification(path);
                // A null identification means no header is added.
                if (userIdentification != null) {
                    request = request.newBuilder().addHeaders("siua", ByteEncoder.encode(userIdentification)).build();
                }
            }
        } catch (MalformedURLException e) {
            // An unparsable URL is only logged, and the request proceeds unchanged.
            LogUtils2.log(e);
        }
        return chain.proceed(request);
    }
}
