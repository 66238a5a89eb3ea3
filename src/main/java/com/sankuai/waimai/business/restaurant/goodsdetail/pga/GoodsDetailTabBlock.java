/*
 * Shows the tab strip of the goods detail page and forwards tab picks. x() and F() build a
 * GoodsDetailTabView and a GoodsDetailTabViewModel. s() sets a white background and routes the tab
 * layout's selections to tabIndexSignal on the shared GoodsDetailCore. D() rebuilds the tabs from
 * the GoodDetailResponse returned by the view model's c(), and adds a third tab only when
 * recommended items exist.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.pga;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.goodsdetail.model.GoodDetailResponse;
import com.sankuai.waimai.business.restaurant.goodsdetail.widget.GoodsDetailTabLayout;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;

public class GoodsDetailTabBlock extends com.meituan.android.cube.pga.block.a {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * D() and s() cast this.m and this.f to the types made by F() and x(). Changing either
     * return type breaks those casts.
     */
    @Override // com.meituan.android.cube.pga.block.a
    public final com.meituan.android.cube.pga.viewmodel.a F() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "138f725431b9514363154c6f68cecd9b", 4611686018427387904L)) {
            return (GoodsDetailTabViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "138f725431b9514363154c6f68cecd9b");
        }
        // Creates a new view model on each call; D() later reads the response from it through c().
        return new GoodsDetailTabViewModel();
    }

    @Override // com.meituan.android.cube.pga.block.a
    public final com.meituan.android.cube.pga.view.a x() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6cd41ea884b5f2748e01ba9f082d0cc1", 4611686018427387904L)) {
            return (GoodsDetailTabView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6cd41ea884b5f2748e01ba9f082d0cc1");
        }
        // m() supplies the Context that the view's constructor requires.
        return new GoodsDetailTabView(m());
    }

    public GoodsDetailTabBlock(GoodsDetailCore goodsDetailCore) {
        // Only the core goes to super; unlike GoodsDetailContentBlock, this block takes no
        // ViewStub.
        super(goodsDetailCore);
        Object[] objArr = {goodsDetailCore};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8ba7f241cf23465e1d4d9cb6a09ae6d3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8ba7f241cf23465e1d4d9cb6a09ae6d3");
        }
    }

    @Override // com.meituan.android.cube.pga.block.a
    public final void s() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ee28c32afa9eb51cb7ff975742d8116c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ee28c32afa9eb51cb7ff975742d8116c");
            return;
        }
        // tabLayout is assigned only in GoodsDetailTabView.b(); if that has not run by the time
        // the listener is set below, that call throws NullPointerException.
        super.s();
        // -1 is 0xFFFFFFFF, which is opaque white.
        aV_().setBackgroundColor(-1);
        ((GoodsDetailTabView) this.f).tabLayout.setOnTabSelectListener(new GoodsDetailTabLayout.OnTabSelectListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // com.sankuai.waimai.business.restaurant.goodsdetail.widget.GoodsDetailTabLayout.OnTabSelectListener
            public final void onTabSelected(int i, View view) {
                Object[] objArr2 = {Integer.valueOf(i), view};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "8780f5292db3984cc9afd672d44e1dae", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "8780f5292db3984cc9afd672d44e1dae");
                    return;
                }
                ((GoodsDetailCore) GoodsDetailTabBlock.this.n).tabIndexSignal.a(Integer.valueOf(i));
            }
        });
    }

    @Override // com.meituan.android.cube.pga.block.a
    public final void D() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8ebe9979c6a6dc8066d5ae162acf8fc3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8ebe9979c6a6dc8066d5ae162acf8fc3");
            return;
        }
        // The tab rebuild below is GoodsDetailTabView's own patchable logic and is checked against
        // that class's changeQuickRedirect. When it is patched, the accessDispatch call at the end
        // runs instead.
        super.D();
        GoodsDetailTabView goodsDetailTabView = (GoodsDetailTabView) this.f;
        // c() is used without a null check, so D() requires the view model to already hold a
        // response.
        GoodDetailResponse c = ((GoodsDetailTabViewModel) this.m).c();
        Object[] objArr2 = {c};
        ChangeQuickRedirect changeQuickRedirect3 = GoodsDetailTabView.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr2, goodsDetailTabView, changeQuickRedirect3, false, "fe07c5930b7c5450a3ed22d6c32bad8b", 4611686018427387904L)) {
            // Clearing the tabs first keeps repeated D() calls from piling up duplicates; the
            // strip always ends up with two or three tabs.
            goodsDetailTabView.tabLayout.removeAllTabs();
            goodsDetailTabView.tabLayout.addTab(0, "详情");
            goodsDetailTabView.tabLayout.addTab(1, "评价");
            // The third tab only exists when there are recommended items
            if (c.mRecommendPackage != null && !CollectionUtils2.isEmpty(c.mRecommendPackage.recommendItemList)) {
                goodsDetailTabView.tabLayout.addTab(2, "搭配");
                // The discount label is visible exactly when the third tab is added; an empty or
                // null recommendItemList gives two tabs and a GONE label.
                goodsDetailTabView.discountText.setVisibility(View.VISIBLE);
            } else {
                goodsDetailTabView.discountText.setVisibility(View.GONE);
            }
            // updateTabStyle is called with 0 after every rebuild, whichever tab was picked
            // before.
            goodsDetailTabView.tabLayout.updateTabStyle(0);
            return;
        }
        // Reached only when a patch handles the view's tab rebuild.
        PatchProxy.accessDispatch(objArr2, goodsDetailTabView, changeQuickRedirect3, false, "fe07c5930b7c5450a3ed22d6c32bad8b");
    }
}
