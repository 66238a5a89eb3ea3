/*
 * Supplies OrderConfirmRootBlock's root view, inflating the order root layout whose stub ids the
 * section blocks look up.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.root;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class OrderRootView extends com.meituan.android.cube.pga.view.BlockView {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Built without a ViewStub, unlike StoreOrderRootView.
     */
    public OrderRootView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "e8266ee85fdd94437aaafbdf200726b4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "e8266ee85fdd94437aaafbdf200726b4");
            return;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_order_confirm_order_root;
    }
}
