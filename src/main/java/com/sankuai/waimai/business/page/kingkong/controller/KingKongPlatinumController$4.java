/*
 * View node for the banner's root view that carries the controller's Mach banner through the
 * node's hide event. onHide first lets the base node do its own hide handling and then hides the
 * Mach banner. Exposure events reach the callback passed to the constructor, which initExposeNodes
 * supplies.
 */
package com.sankuai.waimai.business.page.kingkong.controller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.log.node.ItemCallback;
import com.sankuai.waimai.log.node.ViewNode;

public final class KingKongPlatinumController$4 extends ViewNode {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final KingKongPlatinumController this$0;

    public KingKongPlatinumController$4(KingKongPlatinumController kingKongPlatinumController, ItemCallback itemCallback) {
        super(itemCallback);
        this.this$0 = kingKongPlatinumController;
    }

    @Override
    public final void onHide() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1d860641709ea6bd789f6fbfd0b03165", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1d860641709ea6bd789f6fbfd0b03165");
            return;
        }
        // The base handling runs before the banner is told; if the controller-level dispatch below
        // is taken, machBanner.onHide is skipped entirely.
        super.onHide();
        KingKongPlatinumController controller = this.this$0;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = KingKongPlatinumController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, controller, changeQuickRedirect3, false, "f4284926ca59d28cb1ef987cd644c722", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, controller, changeQuickRedirect3, false, "f4284926ca59d28cb1ef987cd644c722");
            return;
        }
        controller.machBanner.onHide();
    }
}
