/*
 * Click listener for the only button of the reminder dialog that
 * OrderPreviewChecker.checkInvalidFood shows. On tap it removes the request's errorFoods from the
 * global cart, using the checker's requestId and the current submit source type, and then calls
 * OrderPreviewChecker.refreshCart.
 */
package com.sankuai.waimai.bussiness.order.confirm.request.preview;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.request.OrderRequest;
import com.sankuai.waimai.business.order.submit.SubmitOrderManager;
import com.sankuai.waimai.platform.domain.core.order.OrderRecord;
import com.sankuai.waimai.platform.globalcart.biz.GlobalCartManager;

import java.util.List;

public final class OrderPreviewChecker$1 implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public final OrderPreviewChecker checker;
    public final OrderRequest request;

    public OrderPreviewChecker$1(OrderPreviewChecker orderPreviewChecker, OrderRequest request) {
        this.checker = orderPreviewChecker;
        this.request = request;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object[] objArr = {dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If a patch is registered for this method, PatchProxy runs it instead, and the body below
        // is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "665b31cb921efcc53f3d2b35cd434556", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "665b31cb921efcc53f3d2b35cd434556");
            return;
        }
        // If errorFoods is null, the clearing step is skipped, but the cart refresh below still
        // runs.
        if (this.request.errorFoods != null) {
            List<OrderRecord> list = this.request.errorFoods;
            GlobalCartManager.getInstance().clearErrorFood(this.checker.requestId, list, SubmitOrderManager.getInstance().getSourceType());
        }
        OrderPreviewChecker.refreshCart(this.checker);
    }
}
