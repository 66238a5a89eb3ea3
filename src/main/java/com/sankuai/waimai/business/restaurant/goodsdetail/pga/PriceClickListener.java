/*
 * Click handler for the price-description row built in ProductDetailView.createPriceItem. A tap
 * opens the stored URL through the router, using the enclosing block's context.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.pga;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.router.Router;

public final class PriceClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ProductDetailBlock.ProductDetailView detailView;
    public final String url;

    public PriceClickListener(ProductDetailBlock.ProductDetailView detailView, String url) {
        this.detailView = detailView;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        Object[] args = {v};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a74b3a984df3ef1ee3baf02fd355abe1", 4611686018427387906L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a74b3a984df3ef1ee3baf02fd355abe1");
            return;
        }
        // createPriceItem checks that the URL is non-empty before attaching this listener. The
        // context comes from the block, not from the clicked view.
        Router.open(detailView.getBlock().getContext(), url);
    }
}
