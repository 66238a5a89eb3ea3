package com.sankuai.waimai.store.base.net;

import java.util.HashMap;
import java.util.Map;

/**
 * One api object of each kind per owner tag, so the requests of an owner share it and are
 * cancelled together.
 */
public final class ApiCache {
    private static final Map<Object, Map<Class<?>, Object>> cache = new HashMap<>();

    public static synchronized <T> T get(Object owner, Class<T> type) {
        Map<Class<?>, Object> apis = cache.get(owner);
        return apis == null ? null : type.cast(apis.get(type));
    }

    public static synchronized void put(Object owner, Object api) {
        if (api == null) {
            return;
        }
        Map<Class<?>, Object> apis = cache.get(owner);
        if (apis == null) {
            apis = new HashMap<>();
            cache.put(owner, apis);
        }
        apis.put(api.getClass(), api);
        if (api instanceof BaseApi) {
            ((BaseApi<?>) api).owner = owner;
        }
    }

    public static synchronized void remove(Object owner) {
        cache.remove(owner);
    }
}
