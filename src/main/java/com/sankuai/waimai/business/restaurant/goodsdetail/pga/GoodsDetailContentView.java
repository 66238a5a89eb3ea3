/*
 * View for the content block. It passes a Context and a ViewStub to its superclass, names its
 * layout resource through d(), and leaves b() to the superclass.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.pga;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewStub;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class GoodsDetailContentView extends com.meituan.android.cube.pga.view.a {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * GoodsDetailContentBlock.x() builds this view; both arguments go straight to super.
     */
    public GoodsDetailContentView(@NonNull Context context, ViewStub viewStub) {
        super(context, viewStub);
        Object[] objArr = {context, viewStub};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2efde66fba91461a1b755df3dc2cf5af", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2efde66fba91461a1b755df3dc2cf5af");
        }
    }

    @Override // com.meituan.android.cube.pga.view.a
    public final int d() {
        // Unlike the other overrides, d() has no patch check and always returns the same layout
        // id.
        return R.layout.wm_restaurant_goods_detail_pga_content;
    }

    @Override // com.meituan.android.cube.pga.view.a
    public final void b() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b0118da6d4377481d1d04511c0b3d58f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b0118da6d4377481d1d04511c0b3d58f");
        } else {
            // Only calls super.b(); unlike GoodsDetailTabView.b(), this class looks up no child
            // views.
            super.b();
        }
    }
}
