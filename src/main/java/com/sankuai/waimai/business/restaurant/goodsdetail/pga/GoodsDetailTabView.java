/*
 * View holding the tab strip and a discount label. d() names its layout, and b() fetches both
 * widgets with findViewById into public fields that GoodsDetailTabBlock reads and changes
 * directly.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.pga;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.goodsdetail.widget.GoodsDetailTabLayout;

public final class GoodsDetailTabView extends com.meituan.android.cube.pga.view.a {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until b() runs; GoodsDetailTabBlock.D() switches its visibility.
     */
    public TextView discountText;
    /**
     * Null until b() runs; GoodsDetailTabBlock.s() sets its listener and D() refills its tabs.
     */
    public GoodsDetailTabLayout tabLayout;

    public GoodsDetailTabView(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dead467299da586dc534be2f57f6986b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dead467299da586dc534be2f57f6986b");
        }
    }

    @Override // com.meituan.android.cube.pga.view.a
    public final int d() {
        // Fixed layout id with no patch check; the layout must contain goods_detail_pga_tab_layout
        // and txt_discount for b() to find them.
        return R.layout.wm_restaurant_goods_detail_pga_tab_indicator;
    }

    @Override // com.meituan.android.cube.pga.view.a
    public final void b() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0d1ae560692afbfdb2cd40b367f5a884", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0d1ae560692afbfdb2cd40b367f5a884");
            return;
        }
        // Keep super.b() before the lookups, because they read this.b, which this class never
        // assigns. A missing id makes findViewById return null, which only fails later in
        // GoodsDetailTabBlock.
        super.b();
        this.tabLayout = (GoodsDetailTabLayout) this.b.findViewById(R.id.goods_detail_pga_tab_layout);
        this.discountText = (TextView) this.b.findViewById(R.id.txt_discount);
    }
}
