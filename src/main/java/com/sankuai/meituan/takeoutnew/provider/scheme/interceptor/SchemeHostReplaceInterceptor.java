/*
 * Rewrites two legacy Uri forms onto current ones before routing continues. a() checks the scheme
 * of jVar.d_3, reports each hit through reportHardcodedUrl with the original Uri text, and sets
 * the rewritten Uri via jVar.a. Outside the patch path, it then calls gVar.a() whether or not
 * anything changed.
 */
package com.sankuai.meituan.takeoutnew.provider.scheme.interceptor;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.router.core.g;
import com.sankuai.waimai.router.core.i;
import com.sankuai.waimai.router.core.j;

public final class SchemeHostReplaceInterceptor implements i {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void a(@NonNull j jVar, @NonNull g gVar) {
        Object[] objArr = {jVar, gVar};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d181a4e36d266ac7a3a4670cdd44a532", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d181a4e36d266ac7a3a4670cdd44a532");
            return;
        }
        Uri uri = jVar.d_3;
        if ("wm_shopapp".equals(uri.getScheme())) {
            reportHardcodedUrl(uri.toString());
            jVar.a(uri.buildUpon().scheme("sg_shopapp").build());
        } else {
            boolean isShopappHome = false;
            // Sitting in the else branch, this check runs only when the first rewrite did not, so
            // a request is rewritten at most once.
            if ("shopapp".equals(uri.getScheme()) && "home.shopapp.example".equals(uri.getAuthority())) {
                isShopappHome = true;
            }
            if (isShopappHome) {
                reportHardcodedUrl(uri.toString());
                // Both scheme and authority are swapped for the WaimaiUriConstants values, while
                // path and query are kept.
                jVar.a(uri.buildUpon().scheme(WaimaiUriConstants.scheme).authority(WaimaiUriConstants.host).build());
            }
        }
        gVar.a();
    }

    private void reportHardcodedUrl(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "744f2217037737bb4c936f7db4737c15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "744f2217037737bb4c936f7db4737c15");
        } else {
            // Receives uri.toString() of the Uri before rewriting, so the reported text is the
            // legacy form, not the rewritten one.
            Sniffer.smell("store", "app_host_replace", "wm_host", "hard code url: " + str, "");
        }
    }
}
