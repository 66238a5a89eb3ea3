/*
 * Supplies DynamicRootBlock's root view from the store order root layout, built on the stub that
 * block receives.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.root;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.ViewStub;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class StoreOrderRootView extends com.meituan.android.cube.pga.view.BlockView {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * The stub may be null, as the annotation allows; it is passed unchanged to the base BlockView
     * constructor along with the context.
     */
    public StoreOrderRootView(Context context, @Nullable ViewStub viewStub) {
        super(context, viewStub);
        if (PatchProxy.isSupport(new Object[]{context, viewStub}, this, patchRedirect, false, "ae6cbddf0306266f41893e799dfea6b4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, viewStub}, this, patchRedirect, false, "ae6cbddf0306266f41893e799dfea6b4");
            return;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_order_confirm_store_order_root;
    }
}
