/*
 * Click handler on the notice's action text, attached only for a type-5 notice with clickCode 2025
 * and no second delivery tip. It hands the click to
 * SecondDeliveryAbnormalBlock.handleDeliveryTipClick, which contacts the rider or the store.
 */
package com.sankuai.waimai.bussiness.order.detail.childblock.abnormal;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DeliveryTipClickListener implements android.view.View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SecondDeliveryAbnormalBlock block;

    public DeliveryTipClickListener(SecondDeliveryAbnormalBlock block) {
        this.block = block;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy.isSupport accepts the call, accessDispatch handles the click and the
        // contact call below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1c2c980d3fb4e2ac1a31743951cef6b5", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1c2c980d3fb4e2ac1a31743951cef6b5");
            return;
        }
        SecondDeliveryAbnormalBlock.handleDeliveryTipClick(this.block);
    }
}
