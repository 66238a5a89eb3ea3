/*
 * Produces the discount promotion section of the order confirm page from JSON. parse reads a
 * DiscountPromotionInfo with Gson, createViewModel stores it in a DiscountPromotionViewModel, and
 * createBlock builds a DiscountPromotionBlock for an OrderConfirmPage host. The private parser,
 * createBlock and createViewModel each ask PatchProxy.isSupport, using the static patchRedirect,
 * whether a replacement exists. When one does, they return PatchProxy.accessDispatch's result and
 * skip their own logic.
 */
package com.sankuai.waimai.platform.dynamic.generated;

import com.google.gson.Gson;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.dynamic.DynamicBlockFactory;
import com.meituan.android.cube.pga.type.BlockContext;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.discountpromotion.DiscountPromotionBlock;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.discountpromotion.DiscountPromotionInfo;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.discountpromotion.DiscountPromotionViewModel;

import java.lang.reflect.Type;

public final class DiscountPromotionDynamicProvider implements DynamicBlockFactory {
    /**
     * One static redirect for all instances; each guarded method copies it to a local before
     * checking it.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Returns null rather than throwing whenever Gson fails, so a bad payload yields no
     * DiscountPromotionInfo.
     */
    private DiscountPromotionInfo parseDiscountPromotionInfo(String str, Gson gson) {
        Object[] objArr = {str, gson};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7481bb2974a8a0466c84d60595d3a2de", 4611686018427387904L)) {
            return (DiscountPromotionInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7481bb2974a8a0466c84d60595d3a2de");
        }
        DiscountPromotionInfo discountPromotionInfo = null;
        try {
            discountPromotionInfo = gson.fromJson(str, DiscountPromotionInfo.class);
        } catch (Exception e) {
        }
        return discountPromotionInfo;
    }

    @Override
    public final Block createBlock(BlockContext host) {
        Object[] objArr = {host};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eb8e93eb566ea8e19d1a73f8fe592ad3", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eb8e93eb566ea8e19d1a73f8fe592ad3");
        }
        // Throws ClassCastException for a host that is not an OrderConfirmPage.
        return new DiscountPromotionBlock((OrderConfirmPage) host);
    }

    @Override
    public final BlockViewModel createViewModel(Object obj) {
        // Casting before the patch check means a wrong argument type throws even with a patch
        // installed; null is allowed and stored.
        DiscountPromotionInfo discountPromotionInfo = (DiscountPromotionInfo) obj;
        Object[] objArr = {discountPromotionInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "41296bb87434985ab426a967b120bbf1", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "41296bb87434985ab426a967b120bbf1");
        }
        // Each call creates its own view model, so blocks never share promotion data through it.
        BlockViewModel<DiscountPromotionInfo> discountPromotionViewModel = new DiscountPromotionViewModel();
        discountPromotionViewModel.setData(discountPromotionInfo);
        return discountPromotionViewModel;
    }

    @Override
    public final Type getType() {
        // Reports the block class, not DiscountPromotionInfo, as this factory's type.
        return DiscountPromotionBlock.class;
    }

    @Override
    public final Object parse(String str, Gson gson) {
        return parseDiscountPromotionInfo(str, gson);
    }
}
