/*
 * Builds the environmental protection section of the order confirm page, whose JSON maps onto
 * PoiProjectInfo. parse runs a Gson-based parser for that type, createViewModel places the parsed
 * PoiProjectInfo into an EnvironProtectViewModel, and createBlock makes an EnvironProtectBlock on
 * the OrderConfirmPage host. The parser, createBlock and createViewModel first test the static
 * patchRedirect with PatchProxy.isSupport. They return the dispatched result when a patch applies.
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
import com.sankuai.waimai.bussiness.order.confirm.pgablock.environprotect.EnvironProtectBlock;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.environprotect.EnvironProtectViewModel;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.environprotect.PoiProjectInfo;

import java.lang.reflect.Type;

public final class EnvironProtectDynamicProvider implements DynamicBlockFactory {
    /**
     * Shared static redirect, read once per guarded call into a local.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The target type is PoiProjectInfo; any Gson exception is caught and null returned.
     */
    private PoiProjectInfo parseEnvironProtectInfo(String str, Gson gson) {
        Object[] objArr = {str, gson};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9b531b5dcee7ab1aa2c0d57b1fb09ad7", 4611686018427387904L)) {
            return (PoiProjectInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9b531b5dcee7ab1aa2c0d57b1fb09ad7");
        }
        PoiProjectInfo poiProjectInfo = null;
        try {
            poiProjectInfo = gson.fromJson(str, PoiProjectInfo.class);
        } catch (Exception e) {
        }
        return poiProjectInfo;
    }

    @Override
    public final Block createBlock(BlockContext host) {
        Object[] objArr = {host};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4789e5e1648d40cc23fa8f1c2397a103", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4789e5e1648d40cc23fa8f1c2397a103");
        }
        // The host is cast to OrderConfirmPage, so any other BlockContext throws
        // ClassCastException.
        return new EnvironProtectBlock((OrderConfirmPage) host);
    }

    @Override
    public final BlockViewModel createViewModel(Object obj) {
        // The cast happens ahead of the patch check, so a wrong type cannot be intercepted by a
        // patch; null passes and is set as data.
        PoiProjectInfo poiProjectInfo = (PoiProjectInfo) obj;
        Object[] objArr = {poiProjectInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0a3724b54f90feec8a4a4584f5c3dfd8", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0a3724b54f90feec8a4a4584f5c3dfd8");
        }
        // A fresh view model per call receives the PoiProjectInfo.
        BlockViewModel<PoiProjectInfo> environProtectViewModel = new EnvironProtectViewModel();
        environProtectViewModel.setData(poiProjectInfo);
        return environProtectViewModel;
    }

    @Override
    public final Type getType() {
        return EnvironProtectBlock.class;
    }

    @Override
    public final Object parse(String str, Gson gson) {
        // Goes through the guarded parser so a patch can replace parsing; a null result flows on
        // to createViewModel.
        return parseEnvironProtectInfo(str, gson);
    }
}
