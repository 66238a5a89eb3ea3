/*
 * Runnable bound to one KingKongPlatinumController that asks the controller's page node, the
 * exposure node on the empty placeholder view, to check its exposure again. pageNode is created in
 * initExposeNodes, so this must only run after that method has been called.
 */
package com.sankuai.waimai.business.page.kingkong.controller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class KingKongPlatinumController$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final KingKongPlatinumController this$0;

    public KingKongPlatinumController$1(KingKongPlatinumController kingKongPlatinumController) {
        this.this$0 = kingKongPlatinumController;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2ba0201ce197d89aa1e31fd62a7407f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2ba0201ce197d89aa1e31fd62a7407f2");
            return;
        }
        this.this$0.pageNode.checkExposure();
    }
}
