/*
 * Registers the single /search URI route, handing it to a SearchUriHandler instance that is
 * created when init runs.
 */
package com.sankuai.waimai.router.generated;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.search.SearchUriHandler;
import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

public class UriRouter_RouterUri_a34b23316f0db012320a20769007047b implements IUriAnnotationInit {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(UriAnnotationHandler handler) {
        Object[] params = {handler};
        ChangeQuickRedirect changeQuickRedirect = UriRouter_RouterUri_a34b23316f0db012320a20769007047b.changeQuickRedirect;
        // Robust hot-patch dispatch
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "9895bbb2bddaa7088b2fe7ae2745fa6f", 4611686018427387904L)) {
            // If the patch hook supports this call, the dispatch runs in place of init and /search
            // is not registered here.
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "9895bbb2bddaa7088b2fe7ae2745fa6f");
            return;
        }
        handler.register("", "", "/search", new SearchUriHandler(), false);
    }
}
