// Stand-in for the maker's page router (com.sankuai.waimai.router), written from its callers; obfuscated names kept.
// PathHandler: handlers by scheme, host and path; a handler given as a class name opens that
// activity.
package com.sankuai.waimai.router.common;

import com.sankuai.waimai.router.activity.c;
import com.sankuai.waimai.router.core.g;
import com.sankuai.waimai.router.core.h;
import com.sankuai.waimai.router.core.i;
import com.sankuai.waimai.router.core.j;

import java.util.HashMap;
import java.util.Map;

class PathHandler extends h {

    private final Map<String, h> handlers = new HashMap<>();

    static String key(String scheme, String host, String path) {
        String p = path == null || path.isEmpty() ? "/" : (path.startsWith("/") ? path : "/" + path);
        return (scheme == null ? "" : scheme.toLowerCase()) + "://" + (host == null ? "" : host.toLowerCase()) + p;
    }

    void put(String scheme, String host, String path, Object handler, i... interceptors) {
        h target;
        if (handler instanceof h) {
            target = (h) handler;
        } else if (handler instanceof Class) {
            target = new c((Class<?>) handler);
        } else if (handler instanceof String) {
            target = new c((String) handler);
        } else {
            throw new IllegalArgumentException("not a handler: " + handler);
        }
        if (interceptors != null) {
            for (i interceptor : interceptors) {
                target.addInterceptor(interceptor);
            }
        }
        handlers.put(key(scheme, host, path), target);
    }

    h find(j request) {
        return handlers.get(key(request.d_3.getScheme(), request.d_3.getHost(), request.d_3.getPath()));
    }

    @Override
    public boolean a(j request) {
        return find(request) != null;
    }

    @Override
    public void a(j request, g callback) {
        find(request).b(request, callback);
    }
}
