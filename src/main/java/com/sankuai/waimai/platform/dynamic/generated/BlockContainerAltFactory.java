/*
 * Serves the alternate block container on the order confirm page, whose data is a plain string.
 * parse hands the raw string back untouched, createViewModel stores it in a
 * BlockContainerViewModel, and createBlock builds a BlockContainerAltBlock for the page. The Gson
 * argument is never used. createBlock and createViewModel give PatchProxy the first chance to
 * answer through the static patchRedirect.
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
import com.sankuai.waimai.bussiness.order.confirm.pgablock.blockcontainer.BlockContainerAltBlock;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.blockcontainer.BlockContainerViewModel;

import java.lang.reflect.Type;

public final class BlockContainerAltFactory implements DynamicBlockFactory {
    /**
     * Patch hook shared by the PatchProxy checks below; this class only reads it.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Block createBlock(BlockContext context) {
        Object[] params = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "4439db2ab27c428a71505785f2a18f88", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "4439db2ab27c428a71505785f2a18f88");
        }
        // The context must be an OrderConfirmPage, or the cast throws ClassCastException.
        return new BlockContainerAltBlock((OrderConfirmPage) context);
    }

    @Override
    public final BlockViewModel createViewModel(Object obj) {
        // Casting to String before the patch check means a non-string model fails here whether or
        // not a patch is installed.
        String value = (String) obj;
        Object[] params = {value};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "39aee74f52bddde362ba5fde11884f43", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "39aee74f52bddde362ba5fde11884f43");
        }
        BlockViewModel viewModel = new BlockContainerViewModel();
        viewModel.setData(value);
        return viewModel;
    }

    @Override
    public final Object parse(String str, Gson gson) {
        // Nothing is parsed: the incoming string, null included, is the model as is.
        return str;
    }

    @Override
    public final Type getType() {
        // Reports the alternate block class, which is what tells this factory apart from the one
        // building BlockContainerBlock.
        return BlockContainerAltBlock.class;
    }
}
