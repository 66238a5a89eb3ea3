/*
 * Supplies the string-backed block container on the order confirm page to the dynamic block
 * framework. The raw payload string returned by parse is the model itself. createViewModel puts it
 * into a BlockContainerViewModel, and createBlock creates a BlockContainerBlock bound to the page.
 * The Gson parameter goes unused, and createBlock and createViewModel check PatchProxy with the
 * static patchRedirect before running their own code.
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
import com.sankuai.waimai.bussiness.order.confirm.pgablock.blockcontainer.BlockContainerBlock;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.blockcontainer.BlockContainerViewModel;

import java.lang.reflect.Type;

public final class BlockContainerStringFactory implements DynamicBlockFactory {
    /**
     * Static patch hook consulted on each guarded call; never written in this class.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Block createBlock(BlockContext context) {
        Object[] params = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "63876607346a01cd0f640755e75f58d6", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "63876607346a01cd0f640755e75f58d6");
        }
        // Only an OrderConfirmPage context works here; other BlockContext types fail the cast.
        return new BlockContainerBlock((OrderConfirmPage) context);
    }

    @Override
    public final BlockViewModel createViewModel(Object obj) {
        // A null value casts without error and ends up as null view model data.
        String value = (String) obj;
        Object[] params = {value};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "9caa6869b6099d1caa560849bb8cdc2d", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "9caa6869b6099d1caa560849bb8cdc2d");
        }
        BlockViewModel viewModel = new BlockContainerViewModel();
        viewModel.setData(value);
        return viewModel;
    }

    @Override
    public final Object parse(String str, Gson gson) {
        // Returns the input unchanged; the same string is later passed to createViewModel.
        return str;
    }

    @Override
    public final Type getType() {
        return BlockContainerBlock.class;
    }
}
