/*
 * Sorts requests by Uri path against a fixed list. The list is a static field filled by the static
 * initializer and shared by all instances. a() compares jVar.d_3.getPath() against it, calling
 * gVar.a(200) on a hit and gVar.a() otherwise.
 */
package com.sankuai.meituan.takeoutnew.provider.scheme.interceptor;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.router.core.g;
import com.sankuai.waimai.router.core.i;
import com.sankuai.waimai.router.core.j;

import java.util.ArrayList;
import java.util.List;

public final class WhitelistPathInterceptor implements i {
    public static ChangeQuickRedirect patchRedirect;
    private static List<String> whitelistPaths = new ArrayList();

    static {
        whitelistPaths.add("/supermarket/menu");
        whitelistPaths.add("/sc_goods_list");
        whitelistPaths.add("/friendcommentlist");
        whitelistPaths.add("/friendcommentlist");
    }

    @Override
    public final void a(@NonNull j jVar, @NonNull g gVar) {
        Object[] objArr = {jVar, gVar};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3bc2e9b4651d5dc1b6adc842d3ad20a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3bc2e9b4651d5dc1b6adc842d3ad20a2");
        } else if (whitelistPaths.contains(jVar.d_3.getPath())) {
            gVar.a(200);
        } else {
            gVar.a();
        }
    }
}
