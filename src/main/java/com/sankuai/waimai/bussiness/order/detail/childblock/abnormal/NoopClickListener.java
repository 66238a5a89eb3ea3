/*
 * Click handler that does nothing itself. It is placed on the dialog's content view so that view
 * consumes taps, and they do not reach the root view's CloseRootClickListener.
 */
package com.sankuai.waimai.bussiness.order.detail.childblock.abnormal;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NoopClickListener implements android.view.View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SecondDeliveryAbnormalBlock block;

    public NoopClickListener(SecondDeliveryAbnormalBlock block) {
        this.block = block;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // No return follows the dispatch, but the body is otherwise empty, so the result is the
        // same either way.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "beb073239c16750366abd0b9ee82e705", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "beb073239c16750366abd0b9ee82e705");
        }
    }
}
