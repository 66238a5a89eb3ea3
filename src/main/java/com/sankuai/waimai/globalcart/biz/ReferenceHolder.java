/*
 * Base for holders that refer to an object without keeping it alive. set stores the object behind
 * a WeakReference, subclasses read it through the protected referent field, and clear drops it.
 */
package com.sankuai.waimai.globalcart.biz;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class ReferenceHolder<T> {
    public static ChangeQuickRedirect quickRedirect;
    protected Reference<T> referent;

    public final void set(T t) {
        Object[] objArr = {t};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "23b4d5f0f47d12f18874aa9f5e942c69", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "23b4d5f0f47d12f18874aa9f5e942c69");
        } else {
            // Each call replaces the previous reference. set(null) still stores a reference, whose
            // get returns null, rather than leaving referent null.
            this.referent = new WeakReference(t);
        }
    }

    public final void clear() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "26c0e23167f9f59cea07e9acc96981bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "26c0e23167f9f59cea07e9acc96981bf");
        } else if (this.referent != null) {
            this.referent.clear();
            this.referent = null;
        }
    }
}
