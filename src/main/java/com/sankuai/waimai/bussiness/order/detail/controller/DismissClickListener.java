/*
 * Dialog button listener whose only action is closing the dialog that was clicked, unless a
 * registered redirect takes over onClick.
 */
package com.sankuai.waimai.bussiness.order.detail.controller;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RefundAppealController controller;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface, Integer.valueOf(which)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, Integer.valueOf(which)}, this, changeQuickRedirect, false, "");
        } else {
            // No RefundAppealController callback fires here, so closing the dialog this way is not
            // reported as a cancel.
            dialogInterface.dismiss();
        }
    }

    public DismissClickListener(RefundAppealController refundAppealController) {
        this.controller = refundAppealController;
    }
}
