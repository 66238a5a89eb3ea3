/*
 * Specialises the platform ObjectCache to hold MineData under the name new_mine_data, and supplies
 * a new empty MineData as its default value.
 */
package com.meituan.sankuai.store.mine.module;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.store.mine.model.MineData;

public final class MineDataCache extends com.sankuai.waimai.platform.utils.cache.ObjectCache {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MineDataCache() {
        // Java requires the super call first, so the class and name are fixed before the patch
        // check below runs, and a patch cannot change them.
        super(MineData.class, "new_mine_data");
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Robust hotfix hook: a loaded patch replaces this body
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d1a2134d0d49a0269e925fc19d2d28d7", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d1a2134d0d49a0269e925fc19d2d28d7");
            return;
        }
    }

    /**
     * Builds a fresh MineData on each call with categoryList null rather than empty, so callers
     * must null-check before iterating; when a patch applies, its result is cast to MineData.
     */
    @Override
    @NonNull
    public final Object createDefault() {
        Object[] objArr = new Object[0];
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "78e05347b546e6ac3bb43c0d0e21482e", 4611686018427387904L) ? (MineData) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "78e05347b546e6ac3bb43c0d0e21482e") : new MineData();
    }
}
