/*
 * Defers a dislike for one poi: run sends it through the captured DislikeManager with an empty
 * reason and the success toast enabled, so the send can be scheduled as any Runnable.
 */
package com.sankuai.waimai.business.page.common.list.manager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DislikeRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final DislikeManager dislikeManager;
    public final long poiId;

    public DislikeRunnable(DislikeManager dislikeManager, long poiId) {
        this.dislikeManager = dislikeManager;
        this.poiId = poiId;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3f4465cf4445783d1b107455c21fae88", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3f4465cf4445783d1b107455c21fae88");
            return;
        }
        // Uses the same arguments as DislikeManager's login path, so both routes send and toast
        // alike.
        this.dislikeManager.sendDislike(this.poiId, "", true);
    }
}
