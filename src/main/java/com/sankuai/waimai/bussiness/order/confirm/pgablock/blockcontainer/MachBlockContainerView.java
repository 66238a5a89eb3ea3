/*
 * Same shape as BlockContainerView, but getLayoutId names the Mach block container layout, so a
 * block creating this view gets that resource instead of the default one.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.blockcontainer;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class MachBlockContainerView extends com.meituan.android.cube.pga.view.BlockView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MachBlockContainerView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // As in BlockContainerView, the patch check follows super(context), so the base setup
        // always runs first.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "338f9f652bbf9b6e57de638e39efc40e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "338f9f652bbf9b6e57de638e39efc40e");
        }
    }

    @Override // com.meituan.android.cube.pga.view.BlockView
    public final int getLayoutId() {
        return R.layout.wm_order_confirm_mach_block_container;
    }
}
