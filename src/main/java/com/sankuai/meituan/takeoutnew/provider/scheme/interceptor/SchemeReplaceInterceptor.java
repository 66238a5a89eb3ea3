package com.sankuai.meituan.takeoutnew.provider.scheme.interceptor;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.foundation.utils.CollectionUtils;
import com.sankuai.waimai.platform.schemereplace.SchemeReplaceRule;
import com.sankuai.waimai.router.core.g;
import com.sankuai.waimai.router.core.i;
import com.sankuai.waimai.router.core.j;

import java.util.List;

public final class SchemeReplaceInterceptor implements i {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Filled once in the constructor, then only read, never reassigned, by every later call.
     */
    private List<SchemeReplaceRule> replaceRules;

    public SchemeReplaceInterceptor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "223cfc1b61d178ef4e5a4d3b828d0c42", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "223cfc1b61d178ef4e5a4d3b828d0c42");
        } else {
            this.replaceRules = com.sankuai.waimai.router.a.a(SchemeReplaceRule.class);
        }
    }

    @Override
    public final void a(@NonNull j jVar, @NonNull g gVar) {
        Object[] objArr = {jVar, gVar};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7f6dfa1bbdb6affbdda7778608188552", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7f6dfa1bbdb6affbdda7778608188552");
            return;
        }
        Uri uri = jVar.d_3;
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (TextUtils.equals(scheme, "wm_router") && TextUtils.equals(host, "page")) {
            applyReplaceRules(jVar);
        }
        // Scheme and host here were read before any rule ran, so a rewrite made by the first call
        // cannot change whether this second check fires; a Uri meeting both conditions goes
        // through applyReplaceRules twice.
        boolean isWaimaiUri = TextUtils.equals(scheme, WaimaiUriConstants.scheme) && TextUtils.equals(host, WaimaiUriConstants.host);
        if (("shopapp".equals(uri.getScheme()) && "home.shopapp.example".equals(uri.getAuthority())) || isWaimaiUri) {
            applyReplaceRules(jVar);
        }
        gVar.a();
    }

    // Applies the first matching rule only
    private void applyReplaceRules(@NonNull j jVar) {
        Object[] objArr = {jVar};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4abb827689bfb8e779b46750819ce8b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4abb827689bfb8e779b46750819ce8b0");
        } else if (!CollectionUtils.isEmpty(this.replaceRules)) {
            for (SchemeReplaceRule schemeReplaceRule : this.replaceRules) {
                // Null entries are skipped, and each rule is tested against jVar.d_3 in list
                // order. The return stops the loop after the first rule whose shouldReplace is
                // true, so later rules never see the request. Example: with rules [A, B] both
                // matching, only A.schemeReplace runs.
                if (schemeReplaceRule != null && schemeReplaceRule.shouldReplace(jVar.d_3)) {
                    schemeReplaceRule.schemeReplace(jVar);
                    return;
                }
            }
        }
    }
}
