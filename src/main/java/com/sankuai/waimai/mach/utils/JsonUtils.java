/*
 * Gson helpers: one builds a default Gson, and the other parses JSON text into a Map, returning an
 * empty HashMap instead of throwing when parsing fails.
 */
package com.sankuai.waimai.mach.utils;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class JsonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Gson createGson() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c84595eaab303fd46d7db4aed872d5cc", 4611686018427387904L)) {
            return (Gson) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c84595eaab303fd46d7db4aed872d5cc");
        }
        // Builds a new Gson with default settings on every call; no instance is cached.
        return new GsonBuilder().create();
    }

    public static Map<String, Object> parseMap(@NonNull String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "0996a98991df45e9efd76691b115dd71", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "0996a98991df45e9efd76691b115dd71");
        }
        try {
            // Registers ActionBarMenuPopup as the type adapter for Map, so it, not Gson's default
            // handling, builds the Map from the JSON text.
            return new GsonBuilder().registerTypeAdapter(Map.class, new ActionBarMenuPopup()).create().fromJson(str, Map.class);
        } catch (Exception unused) {
            // Any Exception, such as one from malformed JSON, yields a new empty HashMap, so
            // callers get a Map back instead of an exception.
            return new HashMap();
        }
    }
}
