package com.sankuai.waimai.bussiness.order.detail.childblock.abnormal;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click handler on the action text of a type-5 notice that has a second delivery tip. showDialog
 * opens the dialog only if it exists and is not already showing, and each opening fetches the
 * delivery time again.
 */
public final class ShowDialogClickListener implements android.view.View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SecondDeliveryAbnormalBlock block;

    public ShowDialogClickListener(SecondDeliveryAbnormalBlock block) {
        this.block = block;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy.isSupport accepts the call, accessDispatch handles the click and the
        // dialog is not opened from here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f5bb8c28994b6c202317985002987366", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f5bb8c28994b6c202317985002987366");
            return;
        }
        SecondDeliveryAbnormalBlock.showDialog(this.block);
    }
}
