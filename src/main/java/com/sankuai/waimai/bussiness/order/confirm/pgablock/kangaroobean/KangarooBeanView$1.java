/*
 * Runnable that calls KangarooBeanView.reportExposure for the view it holds, so whatever schedules
 * this runnable decides when the exposure check happens.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.kangaroobean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class KangarooBeanView$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final KangarooBeanView view;

    public KangarooBeanView$1(KangarooBeanView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // If changeQuickRedirect redirects run(), the dispatched code replaces the exposure call.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            KangarooBeanView.reportExposure(this.view);
        }
    }
}
