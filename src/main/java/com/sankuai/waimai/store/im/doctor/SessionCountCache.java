/*
 * Process-wide holder of a map from Long keys to Integer counts, reached through getInstance. The
 * map is a WeakHashMap, so an entry can vanish once nothing else references its Long key.
 */
package com.sankuai.waimai.store.im.doctor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.WeakHashMap;

public final class SessionCountCache {
    public static ChangeQuickRedirect patchRedirect;
    public static SessionCountCache instance;
    /**
     * Public and non-final, so callers read and write it directly; it stays null if a patch
     * handled construction.
     */
    public WeakHashMap<Long, Integer> counts;

    public SessionCountCache() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            this.counts = new WeakHashMap<>();
        }
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls, as long
     * as the static field still holds it.
     */
    public static SessionCountCache getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (SessionCountCache) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, true, "");
        }
        if (instance == null) {
            instance = new SessionCountCache();
        }
        return instance;
    }
}
