/*
 * Supplies the new user task head on the home page. parse converts JSON into a HomeNewHeadResponse
 * with the given Gson, createViewModel wraps that response in a NewUserTaskHeadViewModel, and
 * createBlock constructs a NewUserTaskBinder from the BlockContext as is. getType returns the
 * NewUserTaskBinder class. createBlock, createViewModel and the private parser each offer their
 * call to PatchProxy via the static patchRedirect before running their own body.
 */
package com.sankuai.waimai.platform.dynamic.generated;

import com.google.gson.Gson;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.dynamic.DynamicBlockFactory;
import com.meituan.android.cube.pga.type.BlockContext;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.head.usertask.NewUserTaskBinder;
import com.sankuai.waimai.business.page.home.head.usertask.NewUserTaskHeadViewModel;
import com.sankuai.waimai.business.page.home.model.v10.HomeNewHeadResponse;

import java.lang.reflect.Type;

public final class UserTaskHeadFactory implements DynamicBlockFactory {
    /**
     * Static patch hook for the guarded methods; not assigned anywhere in this class.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Block createBlock(BlockContext context) {
        Object[] params = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "b01fd82cd1c1a74bedd4e24e3c0d3cd2", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "b01fd82cd1c1a74bedd4e24e3c0d3cd2");
        }
        // The context goes to the block unchanged, so no particular page type is required.
        return new NewUserTaskBinder(context);
    }

    @Override
    public final BlockViewModel createViewModel(Object obj) {
        // The cast runs before the patch check, so any argument other than a HomeNewHeadResponse
        // or null fails even if a patch would handle the call.
        HomeNewHeadResponse response = (HomeNewHeadResponse) obj;
        Object[] params = {response};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "98fba03f125bfea3b438e6ef084a5d76", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "98fba03f125bfea3b438e6ef084a5d76");
        }
        BlockViewModel<HomeNewHeadResponse> viewModel = new NewUserTaskHeadViewModel();
        viewModel.setData(response);
        return viewModel;
    }

    @Override
    public final Object parse(String str, Gson gson) {
        // Forwards to the private parser, which has its own patch key.
        return parseHeadResponse(str, gson);
    }

    private HomeNewHeadResponse parseHeadResponse(String source, Gson gson) {
        Object[] params = {source, gson};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "27ad0d160dc9ac39b586d829b4eeb534", 4611686018427387904L)) {
            return (HomeNewHeadResponse) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "27ad0d160dc9ac39b586d829b4eeb534");
        }
        // Any Gson exception, including one from malformed JSON, is swallowed and null is returned
        // instead.
        try {
            return gson.fromJson(source, HomeNewHeadResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final Type getType() {
        return NewUserTaskBinder.class;
    }
}
