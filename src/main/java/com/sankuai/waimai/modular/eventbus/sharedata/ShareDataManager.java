package com.sankuai.waimai.modular.eventbus.sharedata;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Data shared by the parts of one page: one instance of each class per owner (an activity, a
 * fragment or a block), made on first use and dropped with its owner.
 */
public final class ShareDataManager {
    private static final Map<Object, Map<Class<?>, Object>> STORES = new WeakHashMap<>();

    private ShareDataManager() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(Object owner, Class<T> cls) {
        if (owner == null || cls == null) {
            return null;
        }
        Map<Class<?>, Object> store = STORES.get(owner);
        if (store == null) {
            store = new HashMap<>();
            STORES.put(owner, store);
        }
        Object data = store.get(cls);
        if (data == null) {
            try {
                data = cls.newInstance();
            } catch (Exception e) {
                return null;
            }
            store.put(cls, data);
        }
        return (T) data;
    }

    public static <T> T getData(Object owner, Class<T> cls) {
        return get(owner, cls);
    }

    public static <T> T getShareData(Object owner, Class<T> cls) {
        return get(owner, cls);
    }

    public static <T> T obtain(Object owner, Class<T> cls) {
        return get(owner, cls);
    }

    public static <T> T setShareData(Object owner, Class<T> cls) {
        return get(owner, cls);
    }
}
