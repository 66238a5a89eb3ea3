/*
 * Passes every scroll change of the order detail ExposeScrollView to the page's refresh callback
 * as a page change; both scroll offsets are ignored.
 */
package com.sankuai.waimai.bussiness.order.detail.page;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.log.judas.ExposeScrollView;

public final class OrderDetailScrollListener implements ExposeScrollView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final OrderDetailView orderDetailView;

    public OrderDetailScrollListener(OrderDetailView orderDetailView) {
        this.orderDetailView = orderDetailView;
    }

    @Override
    public final void onScrollChanged(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            // refreshCallback is assigned in OrderDetailView.onCreate, so this depends on onCreate
            // having run.
            this.orderDetailView.refreshCallback.onPageChanged();
        }
    }
}
