/*
 * Turns ProductRemindList data into the supply-info block of the order confirm page. parse decodes
 * JSON into a ProductRemindList, createViewModel wraps it in a SupplyInfoViewModel, createBlock
 * builds a SupplyInfoBlock from an OrderConfirmPage context, and getType returns the block class.
 * createBlock, createViewModel and parseModel each check PatchProxy with the static patchRedirect
 * first and return the dispatched result when the check passes.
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
import com.sankuai.waimai.bussiness.order.confirm.pgablock.supplyinfo.SupplyInfoBlock;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.supplyinfo.ProductRemindList;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.supplyinfo.SupplyInfoViewModel;

import java.lang.reflect.Type;

/**
 * 动态生成工厂类 数据类型:ProductRemindList
 */
public final class SupplyInfoDynamicFactory implements DynamicBlockFactory {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Block createBlock(BlockContext context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The argument array carries only the context, and a successful check skips the
        // SupplyInfoBlock construction.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b9617c817d60376fa79550ff6876ca36", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b9617c817d60376fa79550ff6876ca36");
        }
        // The context must be an OrderConfirmPage, otherwise this cast throws ClassCastException.
        return new SupplyInfoBlock((OrderConfirmPage) context);
    }

    @Override
    public final BlockViewModel createViewModel(Object obj) {
        // The cast comes before the patch check, so a non-ProductRemindList argument fails here even
        // if a redirect exists.
        ProductRemindList supplyInfo = (ProductRemindList) obj;
        Object[] objArr = {supplyInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a24f43d64357f6174889192f6500e22c", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a24f43d64357f6174889192f6500e22c");
        }
        BlockViewModel<ProductRemindList> viewModel = new SupplyInfoViewModel();
        // The view model is new on each call and holds the argument as given, including null.
        viewModel.setData(supplyInfo);
        return viewModel;
    }

    @Override
    public final Object parse(String str, Gson gson) {
        return parseModel(str, gson);
    }

    private ProductRemindList parseModel(String str, Gson gson) {
        Object[] objArr = {str, gson};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0110ef8ba8b9ed4f6c4337c62d1f1fdb", 4611686018427387904L)) {
            return (ProductRemindList) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0110ef8ba8b9ed4f6c4337c62d1f1fdb");
        }
        // Starts as null and stays null if fromJson throws, because the catch is empty and control
        // falls through to the return.
        ProductRemindList supplyInfo = null;
        try {
            // Gson returns null here for a null str, and a null gson throws NullPointerException,
            // which the empty catch absorbs.
            supplyInfo = gson.fromJson(str, ProductRemindList.class);
        } catch (Exception unused) {
        }
        return supplyInfo;
    }

    @Override
    public final Type getType() {
        // Reports SupplyInfoBlock, not ProductRemindList, the class parse produces.
        return SupplyInfoBlock.class;
    }
}
