/*
 * Click handler for the show-all control. It makes visible every view that renderProductDetail
 * collected as hidden, which are the DNA rows past the third and, in that case, the price row. It
 * then hides the control itself.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.pga;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class ShowAllClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ProductDetailBlock.ProductDetailView detailView;
    /**
     * Holds the view list built during one render. Each render that needs folding sets a new
     * listener with a fresh list.
     */
    public final List hiddenViews;

    public ShowAllClickListener(ProductDetailBlock.ProductDetailView detailView, List views) {
        this.detailView = detailView;
        hiddenViews = views;
    }

    @Override
    public final void onClick(View v) {
        Object[] args = {v};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "17d8b8abd4f2d83eb0e6a0d8b9902d3b", 4611686018427387906L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "17d8b8abd4f2d83eb0e6a0d8b9902d3b");
            return;
        }
        // Each element is cast to View, so the list passed in must hold only views.
        for (View dnaView : (List<View>) hiddenViews) {
            dnaView.setVisibility(View.VISIBLE);
        }
        detailView.showAllView.setVisibility(View.GONE);
    }
}
