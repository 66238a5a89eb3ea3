/*
 * Holds an object only weakly, so keeping it here does not stop the garbage collector from
 * reclaiming it. setReference wraps each non-null value in a new WeakReference and stores null for
 * null. getReference returns null both when nothing was set and when the object has already been
 * collected.
 */
package com.sankuai.waimai.store.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * 持有对象的弱引用
 * @param <T> 被引用实例
 */
public final class WeakReferenceHolder<T> {
    public static ChangeQuickRedirect patchRedirect;
    private WeakReference<T> reference;

    public T getReference() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The referent can vanish between two calls, so keep the returned value in a local and
        // null-check it before use.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2f77510487297b4968eb695ef765b96d", 4611686018427387904L) ? (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2f77510487297b4968eb695ef765b96d") : reference != null ? reference.get() : null;
    }

    public void setReference(T obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0a59d15e4df0bb18eff29503b96a868f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0a59d15e4df0bb18eff29503b96a868f");
        } else {
            // Each call drops the previous wrapper, so only the most recently set object can be
            // returned.
            reference = obj == null ? null : new WeakReference<>(obj);
        }
    }
}
