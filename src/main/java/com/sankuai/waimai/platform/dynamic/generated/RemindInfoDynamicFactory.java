/*
 * Pairs RemindInfoData with the remind block of the order confirm page. parse turns a JSON string
 * into RemindInfoData and returns null when Gson fails. createViewModel puts that data into a new
 * RemindInfoViewModel, createBlock constructs a RemindInfoBlock that needs an OrderConfirmPage
 * context, and getType returns the block class. In createBlock, createViewModel and parseModel a
 * PatchProxy check against the static patchRedirect comes first, and a positive check returns the
 * dispatched value in place of the normal body.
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
import com.sankuai.waimai.bussiness.order.confirm.pgablock.remindinfo.RemindInfoBlock;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.remindinfo.RemindInfoData;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.remindinfo.RemindInfoViewModel;

import java.lang.reflect.Type;

/**
 * 动态生成工厂类 数据类型:RemindInfoData
 */
public final class RemindInfoDynamicFactory implements DynamicBlockFactory {
    /**
     * Public and static, so a value set here affects every instance's PatchProxy checks at once.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Block createBlock(BlockContext context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If isSupport is true, the Block returned by accessDispatch is cast and returned, and no
        // RemindInfoBlock is created.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c32fa8d2a57499e33cbdf85fcaafde17", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c32fa8d2a57499e33cbdf85fcaafde17");
        }
        // The context must be an OrderConfirmPage, otherwise this cast throws ClassCastException.
        return new RemindInfoBlock((OrderConfirmPage) context);
    }

    @Override
    public final BlockViewModel createViewModel(Object obj) {
        // The cast comes before the patch check, so a non-RemindInfoData argument fails here even
        // if a redirect exists.
        RemindInfoData remindInfo = (RemindInfoData) obj;
        Object[] objArr = {remindInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8cdec16d83e5d487bac19ea1a02d9739", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8cdec16d83e5d487bac19ea1a02d9739");
        }
        BlockViewModel<RemindInfoData> viewModel = new RemindInfoViewModel();
        // setData gets the argument as passed, so a null remindInfo leaves the view model with
        // null data.
        viewModel.setData(remindInfo);
        return viewModel;
    }

    @Override
    public final Object parse(String str, Gson gson) {
        // Has no patch check of its own; parseModel performs it.
        return parseModel(str, gson);
    }

    private RemindInfoData parseModel(String str, Gson gson) {
        Object[] objArr = {str, gson};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "32c98372590484612a04bf069a897ff1", 4611686018427387904L)) {
            return (RemindInfoData) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "32c98372590484612a04bf069a897ff1");
        }
        // A parse exception is swallowed and this null is returned, so callers of parse must
        // handle a null model.
        RemindInfoData remindInfo = null;
        try {
            // A null str makes Gson return null, and a null gson throws NullPointerException,
            // which the catch also absorbs.
            return gson.fromJson(str, RemindInfoData.class);
        } catch (Exception unused) {
            return remindInfo;
        }
    }

    @Override
    public final Type getType() {
        return RemindInfoBlock.class;
    }
}
