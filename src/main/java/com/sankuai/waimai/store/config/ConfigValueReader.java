/*
 * Reads a typed value out of a JsonObject by a slash-separated path, falling back to the caller's
 * default. getValue splits the path with split and walks nested objects one segment at a time. It
 * then converts the element it stops on with the Gson instance from DensityUtil. A null config, an
 * empty path, a missing node, a conversion error or a null result each yield defaultValue.
 */
package com.sankuai.waimai.store.config;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.util.DensityUtil;

import java.lang.reflect.Type;

public final class ConfigValueReader implements ConfigReader {

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final <T> T getValue(String path, Type type, JsonObject config, T defaultValue) {
        Object value;
        final Object[] args = {path, type, config, defaultValue};
        final ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "8a5de2fe2ca4ee4ea0589dfbb5bcb8a5", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "8a5de2fe2ca4ee4ea0589dfbb5bcb8a5");
        }
        if (null == config) {
            return defaultValue;
        }
        final String[] pathArray = split(path);
        if (null != pathArray) {
            // 按路径逐级进入嵌套对象，遇到非对象节点即停止
            JsonElement element = config;
            for (String p : pathArray) {
                if ((element instanceof JsonObject)) {
                    element = ((JsonObject)element).get(p);
                } else {
                    break;
                }
            }
            try {
                // Example: with config {"a":{"b":3}}, path "a/b" and int.class, the walk ends on 3
                // and Gson yields 3. With {"a":5} and "a/b", the walk stops on 5 at segment b, so
                // 5 is converted rather than the default returned. A missing key leaves element
                // null, and Gson returns null for it.
                value = DensityUtil.getGson().fromJson(element, type);
            } catch (Exception e) {
                value = null;
            }
            if (null != value) {
                return (T)value;
            }
        }
        return defaultValue;
    }

    /**
     * Returns null for a null or empty id, which getValue treats as having no path. String.split
     * drops trailing empty pieces, so "a/b/" gives [a, b], while "/a" keeps a leading empty
     * segment.
     */
    private static String[] split(String id) {
        final Object[] args = {id};
        final ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "cf662a51ac6aa125d3bfb77354d1a251", 4611686018427387904L)) {
            return (String[]) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "cf662a51ac6aa125d3bfb77354d1a251");
        }
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        return id.split("/");
    }

}
