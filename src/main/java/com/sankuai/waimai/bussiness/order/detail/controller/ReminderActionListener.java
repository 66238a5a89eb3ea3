/*
 * Pop-up button listener for server button type 3 that places a phone call to the number given
 * with the button. For a bound order with bizType 1 it calls OrderActionUtils.callForOrder with
 * the order id, the controller's bound phone, the button's number and the scene code. Otherwise it
 * makes a plain call to the button's number.
 */
package com.sankuai.waimai.bussiness.order.detail.controller;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.base.utils.OrderActionUtils;

public final class ReminderActionListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final OrderRemindController controller;
    /**
     * Number supplied with the server button, separate from the controller's bound phone.
     */
    public final String phone;
    public final int sceneCode;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface, Integer.valueOf(which)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, Integer.valueOf(which)}, this, changeQuickRedirect, false, "");
        } else if (!TextUtils.isEmpty(this.phone)) {
            if (OrderRemindController.isRemindable(this.controller)) {
                // Two phone values reach callForOrder: the controller's phone from bindOrder and
                // this listener's own button number.
                OrderActionUtils.callForOrder(this.controller.activity, OrderRemindController.getOrderId(this.controller), this.controller.phone, this.phone, this.sceneCode);
            } else {
                OrderActionUtils.call(this.controller.activity, this.phone);
            }
        }
    }

    public ReminderActionListener(OrderRemindController orderRemindController, String phone, int sceneCode) {
        this.controller = orderRemindController;
        this.phone = phone;
        this.sceneCode = sceneCode;
    }
}
