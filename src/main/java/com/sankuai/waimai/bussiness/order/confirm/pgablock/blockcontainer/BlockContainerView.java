/*
 * Plain view for BlockContainerBlock with no logic of its own; through getLayoutId it only names
 * the layout resource for the default block container.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.blockcontainer;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class BlockContainerView extends com.meituan.android.cube.pga.view.BlockView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BlockContainerView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A patch for the constructor runs after super(context), so the base view setup has
        // already happened either way.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f62a34f03f51896036e781ca33bb7524", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f62a34f03f51896036e781ca33bb7524");
        }
    }

    @Override // com.meituan.android.cube.pga.view.BlockView
    public final int getLayoutId() {
        return R.layout.wm_order_confirm_default_block_container;
    }
}
