/*
 * Click handler that bindOrderData attaches to the title view. It asks the controller's
 * OrderStatusController to fetch history for the bound order, passing the order id text plus the
 * business type and order source from the common info block. A null response makes the click a
 * no-op.
 */
package com.sankuai.waimai.bussiness.order.detail.page;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.detail.network.response.OrderDetailResponse;

public final class OrderActionClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect quickRedirect;
    public final OrderDetailPageController pageController;
    public final OrderDetailResponse response;

    public OrderActionClickListener(OrderDetailPageController orderDetailPageController, OrderDetailResponse orderDetailResponse) {
        this.pageController = orderDetailPageController;
        this.response = orderDetailResponse;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int businessType;
        int orderSource;
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b97f0f8602808c869e8e0563d4f031f6", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b97f0f8602808c869e8e0563d4f031f6");
        } else if (this.response != null) {
            if (this.response.orderCommonInfo != null) {
                businessType = this.response.orderCommonInfo.bizType;
                orderSource = this.response.orderCommonInfo.orderSource;
            } else {
                // Without common info, both the order source and the business type fall back to 0.
                orderSource = 0;
                businessType = 0;
            }
            this.pageController.actionHandler.fetchHistory(this.response.orderIdText, businessType, orderSource);
        }
    }
}
