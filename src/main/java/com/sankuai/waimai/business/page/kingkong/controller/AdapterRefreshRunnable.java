/*
 * Task that restarts the adapter's exposure reporting: run clears the exposures poiAdapter has
 * already recorded, then reports the currently visible items again, and does nothing while the
 * controller has no adapter.
 */
package com.sankuai.waimai.business.page.kingkong.controller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AdapterRefreshRunnable implements Runnable {
    public static ChangeQuickRedirect changeRedirect;
    public final KingKongListController listController;

    public AdapterRefreshRunnable(KingKongListController kingKongListController) {
        this.listController = kingKongListController;
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "");
        } else if (!(this.listController.poiAdapter == null)) {
            // The reset runs before the report so the report starts from an empty record.
            this.listController.poiAdapter.resetExposure();
            this.listController.poiAdapter.reportExposure();
        }
    }
}
