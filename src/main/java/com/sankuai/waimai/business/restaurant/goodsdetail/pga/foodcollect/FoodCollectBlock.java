/*
 * Wires the recommend-package section into the goods detail page as a block that also serves as a
 * CountProvider. F() creates the RecommendPackageViewModel and x() the RecommendPackageView, which
 * takes the OrderManager and ShopCartPanel from the GoodsDetailCore's orderSignal and
 * shopCartSignal. D() lets the superclass run first and then binds the view to the view model's
 * GoodDetailResponse, so getGoodDetail() is read only after super.D() returns. getItemCount()
 * reports the view's vertical position on screen, not a number of items.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.pga.foodcollect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.goodsdetail.blocks.CountProvider;
import com.sankuai.waimai.business.restaurant.goodsdetail.pga.GoodsDetailCore;
import com.sankuai.waimai.restaurant.shopcart.ui.ShopCartPanel;

public class FoodCollectBlock extends com.meituan.android.cube.pga.block.a implements CountProvider {
    public static ChangeQuickRedirect patchRedirect;

    public FoodCollectBlock(GoodsDetailCore exGoodsDetailCore) {
        super(exGoodsDetailCore);
        Object[] objArr = {exGoodsDetailCore};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy.isSupport reports a redirect, the call goes through
        // PatchProxy.accessDispatch; super(exGoodsDetailCore) has already run either way.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "54af276842d9e0fdfb1aabb4bc189f5a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "54af276842d9e0fdfb1aabb4bc189f5a");
        }
    }

    @Override
    public final com.meituan.android.cube.pga.viewmodel.a F() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Builds a new RecommendPackageViewModel on each call unless the PatchProxy dispatch
        // supplies the result.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ab8b78daa357b98c677b57ae2ab1ac5b", 4611686018427387904L) ? (RecommendPackageViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ab8b78daa357b98c677b57ae2ab1ac5b") : new RecommendPackageViewModel();
    }

    @Override
    public final com.meituan.android.cube.pga.view.a x() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The current values of orderSignal and shopCartSignal are read once here and passed to
        // the view constructor, which keeps them for later binds and logging.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2b65bcbb6f751222a9cd64bcd751a7f7", 4611686018427387904L) ? (RecommendPackageView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2b65bcbb6f751222a9cd64bcd751a7f7") : new RecommendPackageView(m(), (OrderManager) ((GoodsDetailCore) n).orderSignal.a().b, (ShopCartPanel) ((GoodsDetailCore) n).shopCartSignal.a().b);
    }

    @Override
    public final void D() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "502f2121a1fec561e182e14d9b856abb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "502f2121a1fec561e182e14d9b856abb");
            return;
        }
        // The superclass step runs first; the bind then passes whatever getGoodDetail() returns,
        // and a null value makes the view hide itself.
        super.D();
        ((RecommendPackageView) f).bindRecommendPackage(((RecommendPackageViewModel) m).getGoodDetail());
    }

    @Override
    public final int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2a765e041a713800a4a208d02a2a8d26", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2a765e041a713800a4a208d02a2a8d26");
        }
        // Vertical position of the view on screen
        int[] location = new int[2];
        ((RecommendPackageView) f).a().getLocationOnScreen(location);
        // getLocationOnScreen fills location with x at index 0 and y at index 1, in screen pixels,
        // so a view above the screen's top edge yields a negative value.
        return location[1];
    }
}
