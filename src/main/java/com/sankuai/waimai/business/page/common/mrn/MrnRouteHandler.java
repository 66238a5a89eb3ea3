package com.sankuai.waimai.business.page.common.mrn;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.router.core.g;
import com.sankuai.waimai.router.core.h;
import com.sankuai.waimai.router.core.j;

/*
  MRN 路由处理器
 */
public final class MrnRouteHandler extends h {
    /**
     * Read into a local before every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void a(@NonNull j jVar, @NonNull g gVar) {
        String str;
        String str2;
        Object[] objArr = {jVar, gVar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When this dispatch applies, none of the routing below runs, including both calls on jVar
        // and gVar.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1ff232ff1424f53268313ee1f91f7cbb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1ff232ff1424f53268313ee1f91f7cbb");
            return;
        }
        Uri uri = jVar.d_3;
        Object[] objArr2 = {uri};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        // This dispatch replaces only the path-to-URI mapping; its result still reaches jVar.a and
        // gVar.a at the end.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "eb158c7db683c7252bf4c5f31cdcff28", 4611686018427387904L)) {
            uri = (Uri) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "eb158c7db683c7252bf4c5f31cdcff28");
        } else if (uri != null) {
            // Only the exact, case-sensitive path decides the target; scheme, host and query are
            // ignored. For example, "/mycollect" and "/likedpoi" both give entry and component
            // "WMFavorite".
            switch (uri.getPath()) {
                case "/footprint":
                    str = "foot-activity";
                    str2 = "footActivity";
                    break;
                case "/similarpoi":
                    str = "wm-similar-poi-page";
                    str2 = "WMSimilarPoi";
                    break;
                case "/shoppingarealist":
                case "/page/citydeliversubpage":
                    str = "city-delivery-subpage";
                    str2 = "CityDeliverySubpageContainer";
                    break;
                case "/mycollect":
                case "/likedpoi":
                    str = "WMFavorite";
                    str2 = "WMFavorite";
                    break;
                case "/recentlypoilist":
                    str = "wm-recently-often-eat";
                    str2 = "wm-recently-often-eat";
                    break;
                // Unlisted paths return early with the original URI, after the same two calls as
                // the normal ending.
                default:
                    jVar.a(uri);
                    gVar.a(301);
                    return;
            }
            Object[] objArr3 = {uri, str, str2};
            ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "32b5617ec771e971222cbffcad711271", 4611686018427387904L)) {
                uri = (Uri) PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "32b5617ec771e971222cbffcad711271");
            } else if (uri != null && !TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
                uri = uri.buildUpon().scheme("wm_router").authority("page").path("/mrn").appendQueryParameter("mrn_biz", "waimai").appendQueryParameter("mrn_entry", str).appendQueryParameter("mrn_component", str2).build();
            }
        }
        // A null URI also reaches here and is passed on as null.
        jVar.a(uri);
        gVar.a(301);
    }

    /**
     * Returns true for any request, so this handler takes every URI, including ones the other a
     * leaves unchanged.
     */
    @Override // com.sankuai.waimai.router.core.h
    public final boolean a(@NonNull j jVar) {
        return true;
    }
}
