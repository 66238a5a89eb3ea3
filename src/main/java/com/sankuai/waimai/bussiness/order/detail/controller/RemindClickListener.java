/*
 * Pop-up button listener for server button type 4. It sends another remind for the bound order
 * through OrderRemindController.remind with source 1. The remind reply handler skips its pop-up
 * for that source, so clicking this does not open a further pop-up.
 */
package com.sankuai.waimai.bussiness.order.detail.controller;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RemindClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final OrderRemindController controller;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface, Integer.valueOf(which)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, Integer.valueOf(which)}, this, changeQuickRedirect, false, "");
        } else if (!TextUtils.isEmpty(this.controller.orderDetail.orderIdText)) {
            this.controller.remind(this.controller.orderDetail.orderIdText, 1);
        }
    }

    public RemindClickListener(OrderRemindController orderRemindController) {
        this.controller = orderRemindController;
    }
}
