/*
 * View for the standalone line block: it inflates its line layout and paints its root white once
 * created.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.line;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

/**
 * 独立横线View
 *
 */
public final class CrossOrderLineView extends com.meituan.android.cube.pga.view.BlockView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CrossOrderLineView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
        }
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            super.onViewCreated();
            // setBackgroundColor replaces any background that the layout gave the root view.
            rootView.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    public int getLayoutId() {
        // Layout resource used for this view's root.
        return R.layout.wm_order_confirm_cross_order_line_layout;
    }
}
