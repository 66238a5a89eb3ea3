package com.sankuai.waimai.store.shopping.patchwork.buried;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.shopping.cart.SCPageConfig;

/**
 * @description 拼单区域埋点
 */
public final class PriceRangeBuried {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sends a click report with the poi id and the given text under tips. config must not be null,
     * because config.page is read.
     */
    public static void reportClick(final SCPageConfig config, final long poiId, final String text) {
        Object[] objArr = {config, Long.valueOf(poiId), text};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8baa879ed3210ff6c2a15b50047b46ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8baa879ed3210ff6c2a15b50047b46ae");
            return;
        }
        JudasTracker.create(config.page, "b_waimai_ci70y2wm_mv")
                .put("poi_id", Long.valueOf(poiId))
                .put("tips", text).send();
    }
}
