/*
 * Lets every request through unchanged: a() touches neither the Uri nor any field of jVar and only
 * calls gVar.a() with no arguments, the same call the other interceptors here make after their own
 * work.
 */
package com.sankuai.meituan.takeoutnew.provider.scheme.interceptor;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.router.core.g;
import com.sankuai.waimai.router.core.i;
import com.sankuai.waimai.router.core.j;

public final class PassThroughInterceptor implements i {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void a(@NonNull j jVar, @NonNull g gVar) {
        Object[] objArr = {jVar, gVar};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ad7a8dc5089107edbdd3502d4c0d050b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ad7a8dc5089107edbdd3502d4c0d050b");
        } else {
            gVar.a();
        }
    }
}
