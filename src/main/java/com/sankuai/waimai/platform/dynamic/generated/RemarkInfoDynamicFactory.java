/*
 * Maps FieldInfo data to the remark block on the order confirm page. parse reads JSON into a
 * FieldInfo, createViewModel places it in a new RemarkInfoViewModel, createBlock builds a
 * RemarkInfoBlock for an OrderConfirmPage context, and getType names the block class. Before doing
 * its own work, each of createBlock, createViewModel and parseModel asks PatchProxy, with the
 * static patchRedirect, whether to return a dispatched result instead.
 */
package com.sankuai.waimai.platform.dynamic.generated;

import com.google.gson.Gson;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.dynamic.DynamicBlockFactory;
import com.meituan.android.cube.pga.type.BlockContext;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.order.submit.model.FieldInfo;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.remarkinfo.RemarkInfoBlock;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.remarkinfo.RemarkInfoViewModel;

import java.lang.reflect.Type;

/**
 * 动态生成工厂类 数据类型:FieldInfo
 */
public final class RemarkInfoDynamicFactory implements DynamicBlockFactory {
    /**
     * One value serves all instances and is passed unchanged into every isSupport and
     * accessDispatch call here.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Block createBlock(BlockContext context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6967666310c512eef62abbf43a04048a", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6967666310c512eef62abbf43a04048a");
        }
        // The context must be an OrderConfirmPage, otherwise this cast throws ClassCastException.
        return new RemarkInfoBlock((OrderConfirmPage) context);
    }

    @Override
    public final BlockViewModel createViewModel(Object obj) {
        // The cast runs ahead of the patch check, so a non-FieldInfo argument throws
        // ClassCastException even when a redirect exists, while null passes through as the data.
        FieldInfo fieldInfo = (FieldInfo) obj;
        Object[] objArr = {fieldInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7b63eec0f3ad1cd3d5bc3f5da50be54c", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7b63eec0f3ad1cd3d5bc3f5da50be54c");
        }
        // A new view model is made on every call, so calling twice with the same FieldInfo gives
        // two separate view models.
        BlockViewModel<FieldInfo> viewModel = new RemarkInfoViewModel();
        viewModel.setData(fieldInfo);
        return viewModel;
    }

    @Override
    public final Object parse(String str, Gson gson) {
        return parseModel(str, gson);
    }

    private FieldInfo parseModel(String str, Gson gson) {
        Object[] objArr = {str, gson};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2569aa233ac1e5b22155eff7479d6bf4", 4611686018427387904L)) {
            return (FieldInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2569aa233ac1e5b22155eff7479d6bf4");
        }
        // Any exception from Gson is swallowed and null is returned, so every caller of
        // parse must handle a null model.
        FieldInfo fieldInfo = null;
        try {
            // Gson returns null for a null str instead of throwing.
            return gson.fromJson(str, FieldInfo.class);
        } catch (Exception unused) {
            return fieldInfo;
        }
    }

    @Override
    public final Type getType() {
        // The reported type is RemarkInfoBlock, the block, whereas parse yields FieldInfo.
        return RemarkInfoBlock.class;
    }
}
