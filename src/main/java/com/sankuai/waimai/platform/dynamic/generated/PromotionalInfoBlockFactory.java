/*
 * Provides the promotional-info block of the order confirm page. createBlock builds a
 * PromotionalInfoBlock, parse turns JSON into a PromotionalPriceInfo, and createViewModel hands
 * that object to a new PromotionalInfoViewModel. createBlock, parseModel and createViewModel each
 * check PatchProxy first, and return accessDispatch's cast result when it applies.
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
import com.sankuai.waimai.bussiness.order.confirm.pgablock.promotionalinfo.PromotionalInfoBlock;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.promotionalinfo.PromotionalInfoViewModel;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.promotionalinfo.PromotionalPriceInfo;

import java.lang.reflect.Type;

/**
 * Auto generated code.
 */
public final class PromotionalInfoBlockFactory implements DynamicBlockFactory {
    /**
     * One static per class, copied to a local in each guarded method before it is passed on.
     */
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Block createBlock(BlockContext pageContext) {
        Object[] args = {pageContext};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "265cbb05aa37807b0306c7c198361c03", 4611686018427387904L)) {
            // When isSupport says yes, accessDispatch supplies the block and the normal
            // construction never runs.
            return (Block) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "265cbb05aa37807b0306c7c198361c03");
        }
        // Requires an OrderConfirmPage; another BlockContext subtype throws ClassCastException.
        return new PromotionalInfoBlock((OrderConfirmPage) pageContext);
    }

    @Override
    public final Object parse(String json, Gson gson) {
        return parseModel(json, gson);
    }

    private PromotionalPriceInfo parseModel(String json, Gson gson) {
        Object[] args = {json, gson};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9b5db2b97b7df5a60a26f18541873d1f", 4611686018427387904L)) {
            return (PromotionalPriceInfo) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9b5db2b97b7df5a60a26f18541873d1f");
        }
        PromotionalPriceInfo promotionalPriceInfo = null;
        try {
            // A parse exception is caught and dropped, leaving promotionalPriceInfo null; null or
            // empty json also gives null from Gson.
            promotionalPriceInfo = gson.fromJson(json, PromotionalPriceInfo.class);
        } catch (Exception ignored) {
        }
        return promotionalPriceInfo;
    }

    @Override
    public final Type getType() {
        // Reports the block class rather than PromotionalPriceInfo, the type parse returns.
        return PromotionalInfoBlock.class;
    }

    @Override
    public final BlockViewModel createViewModel(Object data) {
        // The cast happens before the redirect check, so wrong-typed data throws here whether or
        // not the call is dispatched.
        Object[] args = {(PromotionalPriceInfo) data};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "5925fbdc8a63fb97fcee7b925d2bc7c4", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5925fbdc8a63fb97fcee7b925d2bc7c4");
        }
        BlockViewModel<PromotionalPriceInfo> viewModel = new PromotionalInfoViewModel();
        // The view model is fresh on each call and takes the object as passed, null included.
        viewModel.setModel((PromotionalPriceInfo) data);
        return viewModel;
    }
}
