/*
 * Receives per-position exposure callbacks from the list's item statistics and sends each position
 * down one of three paths: ad positions report keyword exposure, Mach items notify their holder,
 * and every other position is tracked as a poi exposure through trackPoiExpose. Nothing happens
 * while the controller has no adapter, and clicks are ignored.
 */
package com.sankuai.waimai.business.page.kingkong.controller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.kingkong.adapter.KingKongPoiListAdapter;
import com.sankuai.waimai.log.judas.ItemStatistics;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

public final class ExposeListener implements ItemStatistics.Callback {
    public static ChangeQuickRedirect changeRedirect;

    public final KingKongListController listController;

    public ExposeListener(KingKongListController kingKongListController) {
        this.listController = kingKongListController;
    }

    @Override
    public final void onExpose(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeRedirect, false, "");
        } else if (!(this.listController.poiAdapter == null)) {
            // Ad positions are tested before Mach items, so a position that is both takes the
            // keyword path.
            if (this.listController.poiAdapter.isAdPosition(i)) {
                this.listController.poiAdapter.reportKeywordExposure(i);
            } else if (this.listController.poiAdapter.isMachItem(i)) {
                KingKongPoiListAdapter poiAdapter = this.listController.poiAdapter;
                // Runs the adapter's own patch check in place: with a patch installed on the
                // adapter, the exposure goes to it and the holder lookup is skipped.
                if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, poiAdapter, KingKongPoiListAdapter.changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, poiAdapter, KingKongPoiListAdapter.changeQuickRedirect, false, "");
                    return;
                }
                KingKongPoiListAdapter.MachHolder machItem = poiAdapter.getMachHolder(i);
                // Only a holder that exists and reports itself valid is told of the exposure.
                if (machItem != null && machItem.isValid()) {
                    machItem.mach.onExpose();
                }
            } else {
                Poi poi = (Poi) this.listController.poiAdapter.getWithBounds(i);
                if (poi != null) {
                    // The list position is converted first, so the tracker receives the adapter's
                    // data index rather than the list index; a null poi from getWithBounds is not
                    // tracked.
                    int dataPosition = this.listController.poiAdapter.toDataPosition(i);
                    if (!PatchProxy.isSupport(new Object[]{Integer.valueOf(dataPosition), poi}, this.listController, KingKongListController.changeRedirect, false, "", 4611686018427387904L)) {
                        // rawChargeInfo false makes reportAdAndProducts log the strategy-processed
                        // charge info and the extra entry built from getClickChargeInfo.
                        this.listController.trackPoiExpose(dataPosition, poi, null, false);
                    } else {
                        PatchProxy.accessDispatch(new Object[]{Integer.valueOf(dataPosition), poi}, this.listController, KingKongListController.changeRedirect, false, "");
                    }
                }
            }
        }
    }

    @Override
    public final void onClick(int i) {
    }
}
