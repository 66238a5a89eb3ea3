/*
 * Passes the pre-step at once: handle calls the callback's onReady synchronously, with no checks
 * and no waiting.
 */
package com.sankuai.waimai.store.shopping.cart.pre;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description:直接通过，不处理
 */
public final class DirectPreHandler implements PreHandler {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handle(PreCallback callback) {

        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, "");
            return;
        }
        // The callback must be non-null, because nothing guards against null here.
        callback.onReady();
    }
}
