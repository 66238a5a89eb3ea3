/*
 * Exposure callback for the node on the banner's root view. When that node reports its view as
 * exposed, it tells the controller's Mach banner to perform its exposure and then refreshes the
 * banner through the controller. The two per-item callbacks are empty, as this node tracks one
 * view, not a list of items.
 */
package com.sankuai.waimai.business.page.kingkong.controller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.log.node.ViewExposeCallback;

public final class KingKongPlatinumController$3 implements ViewExposeCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final KingKongPlatinumController this$0;

    public KingKongPlatinumController$3(KingKongPlatinumController kingKongPlatinumController) {
        this.this$0 = kingKongPlatinumController;
    }

    @Override
    public final void onViewExposed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "224b1891f6c016dd3a1b356a4d1531b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "224b1891f6c016dd3a1b356a4d1531b5");
            return;
        }
        KingKongPlatinumController controller = this.this$0;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = KingKongPlatinumController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, controller, changeQuickRedirect3, false, "a2b2028c04963882a12aa15ad204310f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, controller, changeQuickRedirect3, false, "a2b2028c04963882a12aa15ad204310f");
        } else {
            controller.machBanner.performExpose();
        }
        // refreshMach runs after the exposure step in both branches, including when performExpose
        // was replaced by a PatchProxy dispatch, so every exposure is followed by a refresh.
        this.this$0.refreshMach();
    }

    @Override
    public final void onExpose(int i) {
    }

    @Override
    public final void onClick2(int i) {
    }
}
