package com.sankuai.meituan.takeoutnew.provider.scheme;

import android.app.Application;

import com.sankuai.meituan.takeoutnew.provider.scheme.interceptor.LoginCheckInterceptor;
import com.sankuai.meituan.takeoutnew.provider.scheme.interceptor.LoginParamInterceptor;
import com.sankuai.meituan.takeoutnew.provider.scheme.interceptor.PassThroughInterceptor;
import com.sankuai.meituan.takeoutnew.provider.scheme.interceptor.SchemeHostReplaceInterceptor;
import com.sankuai.meituan.takeoutnew.provider.scheme.interceptor.SchemeReplaceInterceptor;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.router.common.a;

/**
 * Sets up the app's link router: the root router on the app's scheme and host, the matcher of
 * the app's own links, and the interceptors every link passes (host and scheme replacement, login
 * check, login parameters); load() then reads the route tables.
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
