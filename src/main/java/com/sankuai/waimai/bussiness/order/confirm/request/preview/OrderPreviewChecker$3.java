/*
 * Click listener for the only button of the dialog that OrderPreviewChecker.checkMinPrice shows.
 * Tapping it just calls OrderPreviewChecker.refreshCart with the stored checker, so the cart is
 * refreshed without removing any items.
 */
package com.sankuai.waimai.bussiness.order.confirm.request.preview;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderPreviewChecker$3 implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public final OrderPreviewChecker checker;

    public OrderPreviewChecker$3(OrderPreviewChecker orderPreviewChecker) {
        this.checker = orderPreviewChecker;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object[] objArr = {dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A registered PatchProxy patch replaces the refresh entirely, and the method returns
        // right after dispatching to it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "41299ba08b0f73a3929a024d8e04d99c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "41299ba08b0f73a3929a024d8e04d99c");
            return;
        }
        OrderPreviewChecker.refreshCart(this.checker);
    }
}
