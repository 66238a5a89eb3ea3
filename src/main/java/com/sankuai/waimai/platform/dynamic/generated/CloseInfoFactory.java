/*
 * Lets the dynamic block framework build the close info section of the order confirm page. parse
 * reads a JSON string into a CloseInfo via the supplied Gson, createViewModel places that object
 * in a CloseInfoViewModel, and createBlock makes a CloseInfoBlock for the page. getType returns
 * CloseInfoBlock, the block class, not CloseInfo. createBlock, createViewModel and the private
 * parser each check PatchProxy with the static patchRedirect first.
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
import com.sankuai.waimai.bussiness.order.confirm.pgablock.closeInfo.CloseInfo;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.closeInfo.CloseInfoBlock;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.closeInfo.CloseInfoViewModel;

import java.lang.reflect.Type;

public final class CloseInfoFactory implements DynamicBlockFactory {
    /**
     * Patch hook for the guarded methods; read here but never set.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Block createBlock(BlockContext context) {
        Object[] params = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A patch that accepts this call supplies the block, and the constructor below is skipped.
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "53db0b97aa08e96154d0cab2f36ed6db", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "53db0b97aa08e96154d0cab2f36ed6db");
        }
        // Requires an OrderConfirmPage; any other context throws ClassCastException.
        return new CloseInfoBlock((OrderConfirmPage) context);
    }

    @Override
    public final BlockViewModel createViewModel(Object obj) {
        // The cast precedes the patch check, so the argument must be a CloseInfo or null even for
        // patched calls.
        CloseInfo closeInfo = (CloseInfo) obj;
        Object[] params = {closeInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "e5f9e254148d46ab19dc40793388d220", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "e5f9e254148d46ab19dc40793388d220");
        }
        BlockViewModel<CloseInfo> viewModel = new CloseInfoViewModel();
        viewModel.setData(closeInfo);
        return viewModel;
    }

    @Override
    public final Object parse(String str, Gson gson) {
        // Routes through a private helper that carries its own patch key.
        return parseCloseInfo(str, gson);
    }

    private CloseInfo parseCloseInfo(String source, Gson gson) {
        Object[] params = {source, gson};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "c55d9ddd74aff53ea0b079f181e393b1", 4611686018427387904L)) {
            return (CloseInfo) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "c55d9ddd74aff53ea0b079f181e393b1");
        }
        // Any exception during Gson parsing yields null instead of propagating, so bad JSON shows
        // up as a null model rather than an error.
        try {
            return gson.fromJson(source, CloseInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final Type getType() {
        return CloseInfoBlock.class;
    }
}
