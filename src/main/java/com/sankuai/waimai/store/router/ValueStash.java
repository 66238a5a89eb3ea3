/*
 * Passes objects between callers by string key, and each value can be read only once. put stores a
 * value or clears it, and take returns it and then removes it. Both use one static map shared by
 * every caller.
 */
package com.sankuai.waimai.store.router;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class ValueStash {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This static map is shared across the process, so two callers using the same key overwrite
     * each other's values.
     */
    private static Map<String, Object> stash = new HashMap();

    public static <T> void put(String key, T value) {
        Object[] args = {key, value};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "27969864d5ebd6376c98751ea454a634", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "27969864d5ebd6376c98751ea454a634");
        } else if (TextUtils.isEmpty(key)) {
        } else {
            // Passing null clears the key, so put(key, null) works like a remove.
            if (value == null) {
                stash.remove(key);
            } else {
                stash.put(key, value);
            }
        }
    }

    public static <T> T take(String key) {
        Object[] args = {key};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "5840e25b2d53c7b5f46e3dd62106dfab", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "5840e25b2d53c7b5f46e3dd62106dfab");
        }
        // The cast is unchecked: a missing key gives null, and a value of another type fails only
        // where the caller uses it as T.
        T value = (T) stash.get(key);
        // Removing the value means a second take of the same key returns null.
        stash.remove(key);
        return value;
    }
}
