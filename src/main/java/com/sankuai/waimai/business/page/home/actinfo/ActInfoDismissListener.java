/*
 * Dismiss listener that the controller attaches to each image and coupon popup. On dismiss it also
 * dismisses the controller's current builder and clears the held dialog, so the controller's
 * not-showing check lets a later coupon popup appear.
 */
package com.sankuai.waimai.business.page.home.actinfo;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActInfoDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect redirectInfo;
    private final ActInfoController controller;

    public ActInfoDismissListener(ActInfoController actInfoController) {
        this.controller = actInfoController;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Object[] objArr = {dialogInterface};
        ChangeQuickRedirect changeQuickRedirect = redirectInfo;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // The builder is read at dismiss time, so it is whichever popup the controller created
        // last.
        if (ActInfoController.getCouponBuilder(this.controller) != null) {
            ActInfoController.getCouponBuilder(this.controller).dismiss();
        }
        ActInfoController.clearDialog(this.controller, null);
    }
}
