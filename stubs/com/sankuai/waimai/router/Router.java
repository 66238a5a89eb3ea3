// Stand-in for the maker's page router (com.sankuai.waimai.router), written from its callers; obfuscated names kept.
// Router: services by interface and key (see service.ServiceLoader).
package com.sankuai.waimai.router;

import com.sankuai.waimai.router.service.ServiceLoader;

import java.util.List;

public final class Router {

    private Router() {
    }

    public static <T> List<T> getAllServices(Class<T> type) {
        return ServiceLoader.load(type).getAll();
    }

    public static <T> T getService(Class<T> type, String key) {
        return ServiceLoader.load(type).get(key);
    }

    /** The service under the key, made with these constructor arguments. */
    public static <T> T getService(Class<T> type, String key, Object... args) {
        return ServiceLoader.load(type).get(key, args);
    }
}
