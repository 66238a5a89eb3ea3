/*
 * Stores named values in one HashMap and reads them either by exact key or by walking a
 * dot-separated path through nested maps. Values come in through addAll and are read through
 * getValue or resolvePath, and resolvePath falls back to getValue when the path has no inner dot.
 * copy, which clone delegates to, gives a new context with its own map. Each method first hands
 * the call to PatchProxy.accessDispatch and skips its own body when PatchProxy.isSupport reports
 * true.
 */
package com.sankuai.waimai.mach.expression.evaluator;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public final class EvaluationContext implements Cloneable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * All the lookups read this map directly, so resolvePath sees the same top-level keys that
     * getValue does.
     */
    public HashMap<String, Object> variables;

    public final EvaluationContext copy() throws CloneNotSupportedException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c110e91924fe8f5a8f4c85b1643d3330", 4611686018427387904L)) {
            return (EvaluationContext) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c110e91924fe8f5a8f4c85b1643d3330");
        }
        // super.clone copies only the field reference, so the next lines swap in a new map.
        // Without that, both contexts would share one map.
        EvaluationContext evaluationContext = (EvaluationContext) super.clone();
        HashMap<String, Object> hashMap = this.variables;
        Object[] objArr2 = {hashMap};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        // The HashMap copy constructor copies the entries but not the values. Adding or removing
        // keys in one context does not affect the other, but a nested map stored as a value is the
        // same object in both.
        evaluationContext.variables = PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "314becd46f214ee0bbb0b797bc7b3319", 4611686018427387904L) ? (HashMap) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "314becd46f214ee0bbb0b797bc7b3319") : new HashMap<>(hashMap);
        return evaluationContext;
    }

    /**
     * Routed through copy, so clone() also returns a context with a separate variables map.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public EvaluationContext() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0132c4ca7a62bd9a94d45649f3c25408", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0132c4ca7a62bd9a94d45649f3c25408");
        } else {
            this.variables = new HashMap<>();
        }
    }

    @Nullable
    public final Object getValue(String variableName) {
        Object[] objArr = {variableName};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "095a56c408e95ab8b3f28fab957324b3", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "095a56c408e95ab8b3f28fab957324b3");
        }
        return this.variables.get(variableName);
    }

    public final void addAll(Map<String, Object> values) {
        Object[] objArr = {values};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4c589762275718915f3a123f461d7bd0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4c589762275718915f3a123f461d7bd0");
        } else if (values != null && values.size() > 0) {
            this.variables.putAll(values);
        }
    }

    // Resolves a dot-separated path through nested maps
    @Nullable
    public final Object resolvePath(String path) {
        Object[] objArr = {path};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f2dd2af1921b9131ee85383492932041", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f2dd2af1921b9131ee85383492932041");
        }
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // The regex escapes the dot, and trailing empty pieces are dropped. So "a." yields the
        // single key "a", and "." yields no keys at all.
        String[] keys = path.split("\\.");
        if (keys.length <= 1) {
            // A path with fewer than two pieces is looked up whole. For example, "a." and "." are
            // read by getValue as the literal keys "a." and ".".
            return getValue(path);
        }
        Object obj = this.variables;
        int i = 0;
        while (i < keys.length) {
            String key = keys[i];
            // A missing key at any level makes obj null, and the walk then returns null instead of
            // throwing.
            if (obj == null) {
                return null;
            }
            if (!(obj instanceof Map)) {
                return null;
            }
            // Trace for "a.b" with variables {a: {b: 1}}: i=0 moves obj to {b: 1}, then i=1 is the
            // last key and returns 1. If a held a string, the instanceof check at i=1 returns
            // null.
            if (i == keys.length - 1) {
                return ((Map) obj).get(key);
            }
            obj = ((Map) obj).get(key);
            i++;
        }
        return null;
    }
}
