/*
 * Pools views by string key so a layout can reuse one instead of building it again. Up to 50 keys
 * are held in an LRU cache, each mapping to a set of views. takeView removes and returns one
 * reusable view for a key, and clear evicts every key. DynamicLayoutManager and each
 * SupportDynamicLayoutFragment keep their own ViewPool.
 */
package com.meituan.android.dynamiclayout.controller.cache;

import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.Set;

public final class ViewPool {
    public static ChangeQuickRedirect patchRedirect;
    private LruCache<String, Set<View>> viewsByKey;

    public ViewPool() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ac1dd194870a10383529c60367acebf9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ac1dd194870a10383529c60367acebf9");
        } else {
            // The limit of 50 counts keys, not views, because each set is sized as 1 by default.
            this.viewsByKey = new LruCache<>(50);
        }
    }

    // Takes the first pooled view that is no longer attached; attached ones are dropped on the way.
    public final View takeView(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "852951cc15ec600ccd40bca4ec355d2f", 6917529027641081856L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "852951cc15ec600ccd40bca4ec355d2f");
        }
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        Set<View> views = this.viewsByKey.get(str);
        if (views != null && !views.isEmpty()) {
            Iterator<View> iterator = views.iterator();
            while (iterator.hasNext()) {
                View view = iterator.next();
                // A view is reusable if it is null, has no parent, or its parent has no parent;
                // for example, a view still inside a container that was itself detached qualifies.
                // A null element is removed and returned like any other.
                if (view == null || view.getParent() == null || view.getParent().getParent() == null) {
                    iterator.remove();
                    return view;
                }
                // A view attached two levels up is removed from the set as well, so later calls do
                // not inspect it again.
                iterator.remove();
            }
            // Reached when every view in the set was attached; the key stays in the cache with an
            // empty set.
            return null;
        }
        return null;
    }

    public final void clear() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "689ae0308ee6dd5621dee52abd81042e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "689ae0308ee6dd5621dee52abd81042e");
        } else if (this.viewsByKey != null) {
            this.viewsByKey.evictAll();
        }
    }
}
