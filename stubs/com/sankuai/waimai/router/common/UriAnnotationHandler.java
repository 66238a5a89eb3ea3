// Stand-in for the maker's page router (com.sankuai.waimai.router), written from its callers; obfuscated names kept.
// UriAnnotationHandler: routes scheme://host/path; an empty scheme or host means the app's own.
package com.sankuai.waimai.router.common;

import com.sankuai.waimai.router.core.UriInterceptor;

public class UriAnnotationHandler extends PathHandler {

    private final String defaultScheme;
    private final String defaultHost;

    public UriAnnotationHandler(String defaultScheme, String defaultHost) {
        this.defaultScheme = defaultScheme;
        this.defaultHost = defaultHost;
    }

    public void register(String scheme, String host, String path, Object handler, boolean exported,
            UriInterceptor... interceptors) {
        put(scheme == null || scheme.isEmpty() ? defaultScheme : scheme,
                host == null || host.isEmpty() ? defaultHost : host, path, handler, interceptors);
    }
}
