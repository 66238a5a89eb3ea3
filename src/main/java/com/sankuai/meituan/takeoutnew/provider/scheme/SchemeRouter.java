package com.sankuai.meituan.takeoutnew.provider.scheme;

import android.app.Application;
import android.net.Uri;

import com.sankuai.meituan.takeoutnew.provider.scheme.interceptor.LoginCheckInterceptor;
import com.sankuai.meituan.takeoutnew.provider.scheme.interceptor.LoginParamInterceptor;
import com.sankuai.meituan.takeoutnew.provider.scheme.interceptor.PassThroughInterceptor;
import com.sankuai.meituan.takeoutnew.provider.scheme.interceptor.SchemeHostReplaceInterceptor;
import com.sankuai.meituan.takeoutnew.provider.scheme.interceptor.SchemeReplaceInterceptor;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.router.common.a;
import com.sankuai.waimai.router.core.g;
import com.sankuai.waimai.router.core.i;
import com.sankuai.waimai.router.core.j;

/**
 * Sets up the app's link router: the root router on the app's scheme and host, the matcher of
 * the app's own links, and the interceptors every link passes (host and scheme replacement, login
 * check, login parameters) and the web page for http(s) links; load() then reads the route tables.
 */
public final class SchemeRouter {

    private SchemeRouter() {
    }

    public static void init(Application application) {
        com.sankuai.waimai.router.a.a(application);
        a router = new a(application, WaimaiUriConstants.scheme, WaimaiUriConstants.host);
        router.addInterceptor(new SchemeHostReplaceInterceptor());
        router.addInterceptor(new SchemeReplaceInterceptor());
        router.addInterceptor(new LoginCheckInterceptor());
        router.addInterceptor(new LoginParamInterceptor());
        router.addInterceptor(new PassThroughInterceptor());
        router.addInterceptor(new i() {
            @Override
            public void a(j request, g callback) {
                String scheme = request.d_3.getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    request.a(Uri.parse(WaimaiUriConstants.routerBaseUri + "/web").buildUpon()
                            .appendQueryParameter("url", request.d_3.toString()).build());
                }
                callback.a();
            }
        });
        UriRouterHolder.uriRouter = router;
        UriRouterHolder.uriHandler = new WaimaiSchemeMatcher();
    }

    public static void load() {
        a router = UriRouterHolder.getUriRouter();
        if (router != null) {
            router.load();
        }
    }
}
