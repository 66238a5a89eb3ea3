/*
 * Stores values under string keys in a HashMap and hands them back only when they match a
 * requested type. A second map keyed by class is created alongside it. The constructor's normal
 * body must run before put or get, because both use the map it creates.
 */
package com.sankuai.shangou.stone.whiteboard;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class Whiteboard {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private, so classes in this package can read it directly; a later put with the same
     * key replaces the earlier value.
     */
    Map<String, Object> values;
    private Map<Class, Map<String, Object>> valuesByClass;

    public Whiteboard() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "544358a60d9384fcc6ca57808f80c77a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "544358a60d9384fcc6ca57808f80c77a");
            return;
        }
        values = new HashMap<>();
        valuesByClass = new HashMap<>();
    }

    /**
     * HashMap accepts a null key and null values.
     */
    public final void put(String key, Object value){
        Object[] args = {key, value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9882d59efdf0e4bee2d42e92c42c8658", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9882d59efdf0e4bee2d42e92c42c8658");
            return;
        }
        values.put(key, value);
    }

    /**
     * The value put under key, if it is of the given type; else null.
     */
    public final <T> T get(String key, Class<T> type) {
        Object value = values.get(key);
        // A missing key and a stored null both give null, since isInstance(null) is false; after
        // put("n", 5), get("n", Integer.class) and get("n", Number.class) return 5, while get("n",
        // String.class) returns null.
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
