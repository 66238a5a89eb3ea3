/*
 * Links OrderRecipeInfo data to the prescription block. parse reads JSON into an OrderRecipeInfo,
 * createViewModel stores such an object in a new OrderRecipeInfoViewModel, and createBlock builds
 * a PrescriptionBlock from a ConfirmBlockSource context. createBlock, createViewModel and
 * parseModel each begin with a PatchProxy check on the shared static patchRedirect and return the
 * dispatched result when it applies. The object handed to createViewModel should come from parse,
 * since it is cast to OrderRecipeInfo.
 */
package com.sankuai.waimai.platform.dynamic.generated;

import com.google.gson.Gson;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.dynamic.DynamicBlockFactory;
import com.meituan.android.cube.pga.type.BlockContext;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.order.api.confirm.block.ConfirmBlockSource;
import com.sankuai.waimai.store.order.prescription.block.PrescriptionBlock;
import com.sankuai.waimai.store.order.prescription.model.OrderRecipeInfo;
import com.sankuai.waimai.store.order.prescription.model.OrderRecipeInfoViewModel;

import java.lang.reflect.Type;

/**
 * 动态生成工厂类 数据类型:OrderRecipeInfo
 */
public final class OrderRecipeDynamicFactory implements DynamicBlockFactory {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Block createBlock(BlockContext context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Each call builds a fresh argument array, and when isSupport accepts it, the cast result
        // of accessDispatch replaces the block construction below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5e8d1977f06ea6cb43245c605fc39d3b", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5e8d1977f06ea6cb43245c605fc39d3b");
        }
        // Unlike the order-confirm factories, this one requires a ConfirmBlockSource; any other
        // context throws ClassCastException.
        return new PrescriptionBlock((ConfirmBlockSource) context);
    }

    @Override
    public final BlockViewModel createViewModel(Object obj) {
        // The cast runs before the patch check, so null passes and is stored as data, while an
        // object of another class throws ClassCastException.
        OrderRecipeInfo orderRecipeInfo = (OrderRecipeInfo) obj;
        Object[] objArr = {orderRecipeInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "609884955bec2033f4f72d8f93c74988", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "609884955bec2033f4f72d8f93c74988");
        }
        BlockViewModel<OrderRecipeInfo> viewModel = new OrderRecipeInfoViewModel();
        viewModel.setData(orderRecipeInfo);
        return viewModel;
    }

    @Override
    public final Object parse(String str, Gson gson) {
        // Delegates unchanged, so the public result is either an OrderRecipeInfo or null.
        return parseModel(str, gson);
    }

    private OrderRecipeInfo parseModel(String str, Gson gson) {
        Object[] objArr = {str, gson};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "148319dde7d0f0f69509ab15b2f86583", 4611686018427387904L)) {
            return (OrderRecipeInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "148319dde7d0f0f69509ab15b2f86583");
        }
        // Any exception from Gson is swallowed and null is returned, so callers of parse
        // must handle a null model.
        OrderRecipeInfo orderRecipeInfo = null;
        try {
            // A null str yields null from Gson, and a null gson throws NullPointerException, which
            // is also caught.
            return gson.fromJson(str, OrderRecipeInfo.class);
        } catch (Exception unused) {
            return orderRecipeInfo;
        }
    }

    @Override
    public final Type getType() {
        // Returns PrescriptionBlock.class, the block type, not the OrderRecipeInfo data type.
        return PrescriptionBlock.class;
    }
}
