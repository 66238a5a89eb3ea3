/*
 * Tells the dynamic block framework how the purchase-info block of the order confirm page is
 * built. createBlock makes a PurchaseInfoBlock, parse reads JSON into PurchaseInfoData, and
 * createViewModel wraps that data in a PurchaseInfoViewModel. PatchProxy can take over
 * createBlock, parseModel or createViewModel. When it does, accessDispatch's result is cast and
 * returned and the rest of the method does not run.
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
import com.sankuai.waimai.bussiness.order.confirm.pgablock.purchaseinfo.PurchaseInfoBlock;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.purchaseinfo.PurchaseInfoData;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.purchaseinfo.PurchaseInfoViewModel;

import java.lang.reflect.Type;

/**
 * Auto generated code.
 */
public final class PurchaseInfoBlockFactory implements DynamicBlockFactory {
    /**
     * Static and shared; every guarded method reads it once into a local and passes that to both
     * PatchProxy calls.
     */
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Block createBlock(BlockContext pageContext) {
        Object[] args = {pageContext};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "96e499692853c4471a65002cf6eb356b", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "96e499692853c4471a65002cf6eb356b");
        }
        // Fails with ClassCastException unless the context is an OrderConfirmPage.
        return new PurchaseInfoBlock((OrderConfirmPage) pageContext);
    }

    @Override
    public final Object parse(String json, Gson gson) {
        // Returns Object to match the interface, while parseModel gives the concrete
        // PurchaseInfoData.
        return parseModel(json, gson);
    }

    private PurchaseInfoData parseModel(String json, Gson gson) {
        Object[] args = {json, gson};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "2057b275b0b5a14f1c947038a71c6426", 4611686018427387904L)) {
            return (PurchaseInfoData) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "2057b275b0b5a14f1c947038a71c6426");
        }
        PurchaseInfoData purchaseInfoData = null;
        try {
            // Null, empty or unreadable JSON all end in a null return: Gson gives null for the
            // first two, and the catch discards errors from the last.
            purchaseInfoData = gson.fromJson(json, PurchaseInfoData.class);
        } catch (Exception ignored) {
        }
        return purchaseInfoData;
    }

    @Override
    public final Type getType() {
        // Identifies the block by its class, not by the PurchaseInfoData model.
        return PurchaseInfoBlock.class;
    }

    @Override
    public final BlockViewModel createViewModel(Object data) {
        // The cast is done before the redirect check, so a non-PurchaseInfoData argument throws
        // even if dispatch would apply.
        Object[] args = {(PurchaseInfoData) data};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7d6da99d212fa53d76cf0c046ce05b74", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7d6da99d212fa53d76cf0c046ce05b74");
        }
        BlockViewModel<PurchaseInfoData> viewModel = new PurchaseInfoViewModel();
        // Sets the data without checking it, so a failed parse leaves a null model in the view
        // model.
        viewModel.setModel((PurchaseInfoData) data);
        return viewModel;
    }
}
