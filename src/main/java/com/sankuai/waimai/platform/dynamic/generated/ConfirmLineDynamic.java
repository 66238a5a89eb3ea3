/*
 * Builds a line block for the order confirmation page whose data is the raw payload string. parse
 * returns the string untouched without using Gson. createViewModel stores it in a plain
 * BlockViewModel, and createBlock hands the context to CrossOrderLineBlock with no cast.
 * createBlock and createViewModel first give PatchProxy the chance to take over through
 * quickRedirect.
 */
package com.sankuai.waimai.platform.dynamic.generated;

import com.google.gson.Gson;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.dynamic.DynamicBlockFactory;
import com.meituan.android.cube.pga.type.BlockContext;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.line.CrossOrderLineBlock;

import java.lang.reflect.Type;

public final class ConfirmLineDynamic implements DynamicBlockFactory {
    /**
     * Static redirect read by createBlock and createViewModel; parse and getType never consult it.
     */
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Block createBlock(BlockContext blockContext) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(new Object[]{blockContext}, this, changeQuickRedirect, false, "3938314d4b8ff8e8916703c4849f2347", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(new Object[]{blockContext}, this, changeQuickRedirect, false, "3938314d4b8ff8e8916703c4849f2347");
        }
        // Unlike the other confirmation factories, this one needs no OrderConfirmPage: any
        // BlockContext is accepted.
        return new CrossOrderLineBlock(blockContext);
    }

    @Override
    public final BlockViewModel createViewModel(Object obj) {
        // Expects the String returned by parse. Null passes the cast, and any other type
        // throws before the redirect check.
        String str = (String) obj;
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "c70e74d37a20166eb192dd98bab3bf62", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "c70e74d37a20166eb192dd98bab3bf62");
        }
        // The base BlockViewModel is used, with no subclass, so the string, null included, is the
        // only thing set on it.
        BlockViewModel viewModel = new BlockViewModel<>();
        viewModel.setData(str);
        return viewModel;
    }

    @Override
    public final Type getType() {
        // Gives the block class as the Type, though the data is a String.
        return CrossOrderLineBlock.class;
    }

    @Override
    public final Object parse(String str, Gson gson) {
        // Identity: gson is ignored, and a null or empty string comes back as it is.
        return str;
    }
}
