/*
 * SPU goods list for this shop page, built by NewMarketTempletFactory. It changes four things in
 * SpuListBaseTemplet: the bottom spacer height, the cart callback, the automatic footer bottom
 * margin (turned off) and the cart view, which is null. The patch checks work as in the other
 * templets here, with the exception of getCartView, which has none.
 */
package com.sankuai.waimai.store.poi.list.newp.shop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.goods.list.templet.newmarket.NewMarketCallback;
import com.sankuai.waimai.store.goods.list.templet.newmarket.spulist.SpuListBaseTemplet;
import com.sankuai.waimai.store.platform.domain.core.shopcart.callback.CartCallbackImpl;
import com.sankuai.waimai.store.platform.domain.core.shopcart.callback.ShopCartCallback;
import com.sankuai.waimai.store.shopping.cart.ui.ShopCartController;

/**
 * SPU-list 列表视图
 *
 */
public final class SpuListTemplet extends SpuListBaseTemplet {

    public static ChangeQuickRedirect changeQuickRedirect;

    public SpuListTemplet(@NonNull Context context, @NonNull NewMarketCallback newMarketCallback) {
        super(context, newMarketCallback);
        if (PatchProxy.isSupport(new Object[]{context, newMarketCallback}, this, changeQuickRedirect, false, "21b42258fea298beb10c1836c02ba671", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, newMarketCallback}, this, changeQuickRedirect, false, "21b42258fea298beb10c1836c02ba671");
        }
    }

    @Override
    // 底部留白
    public final int getBottomHeight() {
        // When a patch is present, its boxed Integer result is unboxed and returned instead of the
        // resource value.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "195824c9928383cb230810c2f0489cad", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "195824c9928383cb230810c2f0489cad")).intValue();
        }
        // Uses the same dimension as PrimaryCategoryTemplet's recycler margin, truncated to whole
        // pixels.
        return this.context.getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_20);
    }

    @Override
    public final ShopCartCallback createCartCallback(View view, ShopCartController shopCartController) {
        if (PatchProxy.isSupport(new Object[]{view, shopCartController}, this, changeQuickRedirect, false, "b597cf15955ef0272fabf6f330d22db3", 4611686018427387904L)) {
            return (ShopCartCallback) PatchProxy.accessDispatch(new Object[]{view, shopCartController}, this, changeQuickRedirect, false, "b597cf15955ef0272fabf6f330d22db3");
        }
        // Builds a new CartCallbackImpl around the given view on each call, with null and the
        // constant 273 as its other two arguments.
        return new CartCallbackImpl(view, null, 273);
    }

    @Override
    public final void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e0f238e8a44ac2d30667a08672fca640", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e0f238e8a44ac2d30667a08672fca640");
            return;
        }
        super.onViewCreated();
        // Placed after super.onViewCreated so that the base setup of the inherited pullRefreshView
        // runs first and this setting is applied last.
        this.pullRefreshView.setNeedAutoSetFooterMarginBottom(false);
    }

    /**
     * Always returns null and has no patch check, so any caller must handle a missing cart view.
     */
    public final View getCartView() {
        return null;
    }
}
