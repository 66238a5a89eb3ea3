/*
 * Connects the additional bargain section to the dynamic block framework through
 * DynamicBlockFactory. parse turns a JSON string into an AdditionalBargain using the caller's
 * Gson, createViewModel wraps that object in an AdditionalBargainViewModel, and createBlock builds
 * an AdditionalBargainBlock on an order confirm page. getType returns the block class, not the
 * data class. createBlock, createViewModel and the private parser first offer their call to
 * PatchProxy through the static patchRedirect, and run their own body only when no patch takes it.
 */
package com.sankuai.waimai.platform.dynamic.generated;

import com.google.gson.Gson;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.dynamic.DynamicBlockFactory;
import com.meituan.android.cube.pga.type.BlockContext;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.order.submit.model.AdditionalBargain;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.additionalbargain.AdditionalBargainBlock;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.additionalbargain.AdditionalBargainViewModel;

import java.lang.reflect.Type;

public final class AdditionalBargainFactory implements DynamicBlockFactory {
    /**
     * Patch hook read by every PatchProxy check in this class; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Block createBlock(BlockContext context) {
        Object[] params = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy accepts this call for the given method key, the dispatched result
        // replaces the body below.
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "920cd639e971b26c246be2cd4a04aa4d", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "920cd639e971b26c246be2cd4a04aa4d");
        }
        // The context must be an OrderConfirmPage; any other BlockContext throws
        // ClassCastException before a block exists.
        return new AdditionalBargainBlock((OrderConfirmPage) context);
    }

    @Override
    public final BlockViewModel createViewModel(Object obj) {
        // The cast runs before the patch check, so an argument of the wrong type fails even when a
        // patch is installed, while null passes through as null data.
        AdditionalBargain bargain = (AdditionalBargain) obj;
        Object[] params = {bargain};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "54a772de06f4fc12e5f11cbb466b290e", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "54a772de06f4fc12e5f11cbb466b290e");
        }
        BlockViewModel<AdditionalBargain> viewModel = new AdditionalBargainViewModel();
        viewModel.setData(bargain);
        return viewModel;
    }

    @Override
    public final Object parse(String str, Gson gson) {
        // Hands off to a private helper so parsing runs under its own patch key.
        return parseBargain(str, gson);
    }

    private AdditionalBargain parseBargain(String source, Gson gson) {
        Object[] params = {source, gson};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "82b9f407253f496f7fbac96bf4ab7653", 4611686018427387904L)) {
            return (AdditionalBargain) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "82b9f407253f496f7fbac96bf4ab7653");
        }
        // Any exception from Gson, such as malformed JSON or a mismatched field type, is caught
        // and becomes null, so callers of parse get null rather than an exception.
        try {
            return gson.fromJson(source, AdditionalBargain.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final Type getType() {
        // Returns AdditionalBargainBlock, not the AdditionalBargain type that parse produces.
        return AdditionalBargainBlock.class;
    }
}
