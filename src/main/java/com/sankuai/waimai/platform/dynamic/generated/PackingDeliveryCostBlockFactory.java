/*
 * Builds the packing-and-delivery-cost block for the order confirm page. createBlock makes the
 * block, parse turns JSON into a PackingDeliveryCostModel, and createViewModel wraps such a model
 * in a PackingDeliveryCostViewModel. createBlock, parseModel and createViewModel each first ask
 * PatchProxy whether to take the call. If it does, they return accessDispatch's result instead of
 * running their own body.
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
import com.sankuai.waimai.bussiness.order.confirm.pgablock.packingdeliverycost.PackingDeliveryCostBlock;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.packingdeliverycost.PackingDeliveryCostModel;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.packingdeliverycost.PackingDeliveryCostViewModel;

import java.lang.reflect.Type;

/**
 * Auto generated code.
 */
public final class PackingDeliveryCostBlockFactory implements DynamicBlockFactory {
    /**
     * Static, so one value serves all instances; each guarded method copies it to a local before
     * the PatchProxy check, and nothing here writes it.
     */
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Block createBlock(BlockContext pageContext) {
        Object[] args = {pageContext};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "822a639bc7140980468531a1e31c60da", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "822a639bc7140980468531a1e31c60da");
        }
        // Only reached when isSupport returned false; the context must be an OrderConfirmPage, or
        // this cast throws ClassCastException.
        return new PackingDeliveryCostBlock((OrderConfirmPage) pageContext);
    }

    @Override
    public final Object parse(String json, Gson gson) {
        return parseModel(json, gson);
    }

    private PackingDeliveryCostModel parseModel(String json, Gson gson) {
        Object[] args = {json, gson};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "34dd3f6c3564b55ad661e62305552534", 4611686018427387904L)) {
            return (PackingDeliveryCostModel) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "34dd3f6c3564b55ad661e62305552534");
        }
        PackingDeliveryCostModel packingDeliveryCostModel = null;
        try {
            // Gson yields null for a null or empty string, and any exception from bad JSON is
            // swallowed below, so the result is null in every failure case.
            packingDeliveryCostModel = gson.fromJson(json, PackingDeliveryCostModel.class);
        } catch (Exception ignored) {
        }
        return packingDeliveryCostModel;
    }

    @Override
    public final Type getType() {
        // Reports the block class, not the model class that parse produces.
        return PackingDeliveryCostBlock.class;
    }

    @Override
    public final BlockViewModel createViewModel(Object data) {
        // The cast runs before the dispatch check, so data of another type throws
        // ClassCastException even when the call would be redirected; null passes through.
        Object[] args = {(PackingDeliveryCostModel) data};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "35f4d875bafea7ce80305b8a2a3469c7", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "35f4d875bafea7ce80305b8a2a3469c7");
        }
        BlockViewModel<PackingDeliveryCostModel> viewModel = new PackingDeliveryCostViewModel();
        // The model is set without a null check, so a failed parse leaves the view model holding
        // null.
        viewModel.setModel((PackingDeliveryCostModel) data);
        return viewModel;
    }
}
