/*
 * Sends the owning list's per-view-type row creation counts to JS and then resets them. It copies
 * the owner's count map, dispatches the copy as a reinforceViewList event tagged with the owner's
 * view id, and clears the owner's map; recordExposure posts it after 100 ms without new rows.
 */
package com.meituan.android.mrn.component.listview;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

final class ExposureReportTask implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    private final PullRefreshRecyclerView owner;

    public ExposureReportTask(PullRefreshRecyclerView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "cac782679787fb238637d66b2b1c56c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "cac782679787fb238637d66b2b1c56c2");
            return;
        }
        // A copy is needed because the event keeps the map it is given and reads it only when the
        // dispatcher flushes, which is after the clear below.
        HashMap eventData = new HashMap<>(PullRefreshRecyclerView.getExposureCounts(this.owner));
        com.facebook.react.uimanager.events.EventDispatcher eventDispatcher = PullRefreshRecyclerView.getEventDispatcher2(this.owner);
        int id = this.owner.getId();
        eventDispatcher.dispatchEvent(new PullRefreshRecyclerView.ReinforceViewListEvent(id, eventData));
        PullRefreshRecyclerView.getExposureCounts(this.owner).clear();
    }
}
