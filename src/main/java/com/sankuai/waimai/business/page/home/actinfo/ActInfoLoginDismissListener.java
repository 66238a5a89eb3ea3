/*
 * Login dismiss callback for the coupon dialog builder. It first writes a statistics event and
 * then forwards the dismissal to the listener in the controller's params. The controller's
 * reporter is read only as the receiver of the Robust patch check; when no patch applies, an MGE
 * event is written to the statistics channel.
 */
package com.sankuai.waimai.business.page.home.actinfo;

import android.app.Dialog;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActInfoLoginDismissListener implements SkyFallCouponDialogBuilder.LoginDismissCallback {
    public static ChangeQuickRedirect redirectInfo;
    private final ActInfoController.ActInfoParams params;
    private final ActInfoController controller;

    public ActInfoLoginDismissListener(ActInfoController actInfoController, ActInfoController.ActInfoParams actInfoParams) {
        this.controller = actInfoController;
        this.params = actInfoParams;
    }

    @Override
    public final void onLoginDismiss(Dialog dialog) {
        Object[] objArr = {dialog};
        ChangeQuickRedirect changeQuickRedirect = redirectInfo;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // If a patch handles the reporting step, the event below is not written, but the dismissal
        // is still forwarded.
        CouponStatsReporter couponStatsReporter = ActInfoController.getCallback(this.controller);
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = CouponStatsReporter.redirectInfo;
        if (PatchProxy.isSupport(objArr2, couponStatsReporter, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, couponStatsReporter, changeQuickRedirect2, false, "");
        } else {
            EventInfo eventInfo = new EventInfo();
            eventInfo.nm = EventName.MGE;
            eventInfo.val_bid = "";
            eventInfo.event_type = "";
            eventInfo.val_cid = "";
            Statistics.getChannel("").writeEvent(eventInfo);
        }
        // Forwarding is skipped when the params carry no listener; the params object itself must
        // be non-null.
        if (this.params.listener != null) {
            this.params.listener.onLoginDismiss(dialog);
        }
    }
}
