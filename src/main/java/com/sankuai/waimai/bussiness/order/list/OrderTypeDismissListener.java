package com.sankuai.waimai.bussiness.order.list;

import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class OrderTypeDismissListener implements PopupWindow.OnDismissListener {
    public static ChangeQuickRedirect patchRedirect;
    public final OrderListActionBarBlock block;

    public OrderTypeDismissListener(OrderListActionBarBlock block) {
        super();
        this.block = block;
    }

    @Override
    public final void onDismiss() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        this.block.rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wm_order_list_icon_down_arrow, 0);
    }

}
