/*
 * Handles the three outcomes of the confirmation dialog that SaveCategorySubscriber opens when a
 * save reply has status 2. It reads the controller, address id and category back from that
 * subscriber. The primary action calls reportLog and repeats the save with flag 1. The secondary
 * action only calls reportLog, and dismissing calls reportLog with the view-event argument instead
 * of the click one.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery.controller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.base.utils.OrderActionListener;

public final class SaveCategoryDialogCallback implements OrderActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the controller, address id and category for the repeated save.
     */
    public final SaveCategorySubscriber subscriber;

    public SaveCategoryDialogCallback(SaveCategorySubscriber saveCategorySubscriber) {
        this.subscriber = saveCategorySubscriber;
    }

    @Override
    public final void onPrimaryAction() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            OrderConfirmLabelController.reportLog(this.subscriber.controller, "", null);
            // Flag 1 separates this confirmed save from the tap's 0. It shows the loading
            // indicator again, and its reply goes to a new SaveCategorySubscriber, which opens the
            // dialog again if the status is once more 2.
            OrderConfirmLabelController.saveCategory(this.subscriber.controller, this.subscriber.addressId, this.subscriber.category, 1);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
    }

    @Override
    public final void onSecondaryAction() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            OrderConfirmLabelController.reportLog(this.subscriber.controller, "", null);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
    }

    @Override
    public final void onDismiss() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            OrderConfirmLabelController.reportLog(this.subscriber.controller, null, "");
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
    }
}
