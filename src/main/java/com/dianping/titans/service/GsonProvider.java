/*
 * Lazily builds a single Gson that ignores fields without @Expose and gives that same instance to
 * every caller.
 */
package com.dianping.titans.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 用于提供全局唯一的Gson对象
 */
public final class GsonProvider {
    public static ChangeQuickRedirect patchRedirect;
    private static Gson gson;

    /**
     * Synchronized on the class, so concurrent first calls cannot build two instances; later calls
     * return the cached one unless a redirect intercepts.
     */
    public synchronized static Gson getGson() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "7b954efad4a4b6be9de47751f38254c9", 4611686018427387904L)) {
            return (Gson) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true, "7b954efad4a4b6be9de47751f38254c9");
        }
        if (null == gson) {
            gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .create();
        }

        return gson;
    }
}
