// Stand-in for the maker's page router (com.sankuai.waimai.router), written from its callers; obfuscated names kept.
// PageAnnotationHandler: routes the router's own page URIs, wm_router://page/path.
package com.sankuai.waimai.router.common;

import com.sankuai.waimai.router.core.UriInterceptor;

public class PageAnnotationHandler extends PathHandler {

    public static final String HOST = "page";

    public void register(String path, Object handler, UriInterceptor... interceptors) {
        put(e.a, HOST, path, handler, interceptors);
    }
}
