/*
 * Joins Insurance data to the time-insurance block of the order confirm page. parse reads JSON
 * into an Insurance, createViewModel stores it in a TimeInsuranceViewModel, createBlock builds a
 * TimeInsuranceBlock from an OrderConfirmPage context, and getType returns the block class. The
 * view model class comes from a crossconfirm package, while the block comes from the confirm
 * package. createBlock, createViewModel and parseModel each run a PatchProxy check on the static
 * patchRedirect first and, when it passes, return the dispatched result.
 */
package com.sankuai.waimai.platform.dynamic.generated;

import com.google.gson.Gson;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.dynamic.DynamicBlockFactory;
import com.meituan.android.cube.pga.type.BlockContext;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.order.api.submit.model.Insurance;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.timeinsurance.TimeInsuranceBlock;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.timeinsurance.TimeInsuranceViewModel;

import java.lang.reflect.Type;

/**
 * 动态生成工厂类 数据类型:Insurance
 */
public final class TimeInsuranceDynamicFactory implements DynamicBlockFactory {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Block createBlock(BlockContext context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A successful check returns the Block from accessDispatch and skips construction.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "65075df18a7bc5a1db60e3a1a61e6dbc", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "65075df18a7bc5a1db60e3a1a61e6dbc");
        }
        // The context must be an OrderConfirmPage, otherwise this cast throws ClassCastException.
        return new TimeInsuranceBlock((OrderConfirmPage) context);
    }

    @Override
    public final BlockViewModel createViewModel(Object obj) {
        // The cast runs before the patch check, so null passes and becomes the data, while a
        // non-Insurance object throws ClassCastException.
        Insurance insurance = (Insurance) obj;
        Object[] objArr = {insurance};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "217ccba304e9e296c3b7fde70f008ecd", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "217ccba304e9e296c3b7fde70f008ecd");
        }
        BlockViewModel<Insurance> viewModel = new TimeInsuranceViewModel();
        viewModel.setData(insurance);
        return viewModel;
    }

    @Override
    public final Object parse(String str, Gson gson) {
        // A thin delegate whose result is an Insurance or null.
        return parseModel(str, gson);
    }

    private Insurance parseModel(String str, Gson gson) {
        Object[] objArr = {str, gson};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "92d406156560038c3c950524fd5acce3", 4611686018427387904L)) {
            return (Insurance) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "92d406156560038c3c950524fd5acce3");
        }
        // Any exception from Gson is swallowed and null is returned, so callers of parse
        // must handle a null Insurance.
        Insurance insurance = null;
        try {
            // Gson returns null for a null str, and a null gson raises NullPointerException, which
            // is caught below.
            return gson.fromJson(str, Insurance.class);
        } catch (Exception unused) {
            return insurance;
        }
    }

    @Override
    public final Type getType() {
        // Returns the block class TimeInsuranceBlock rather than Insurance.
        return TimeInsuranceBlock.class;
    }
}
